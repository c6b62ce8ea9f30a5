/*
 * Stateless Function that passes each String-to-Object entry through PropertyUtils.mapNullValue
 * and returns the entry that call produces.
 */
package app.embrace.listener;

import io.embrace.android.embracesdk.PropertyUtils;

import java.util.Map;

import java9.util.function.Function;

public final class NullValueMapper implements Function<Map.Entry<String, Object>, Map.Entry<String, Object>> {
  public static final NullValueMapper INSTANCE = new NullValueMapper();

  private NullValueMapper() {}

  @Override
  public Map.Entry<String, Object> apply(Map.Entry<String, Object> e) {
    return PropertyUtils.mapNullValue(e);
  }
}
