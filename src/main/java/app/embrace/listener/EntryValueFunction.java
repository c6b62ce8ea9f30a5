/*
 * Stateless Function that maps a String-keyed map entry to its value; a null entry throws
 * NullPointerException.
 */
package app.embrace.listener;

import java.util.Map;

import java9.util.function.Function;

public final class EntryValueFunction implements Function<Map.Entry<String, Object>, Object> {
  public static final EntryValueFunction INSTANCE = new EntryValueFunction();

  private EntryValueFunction() {}

  @Override
  public Object apply(Map.Entry<String, Object> arg) {
    return arg.getValue();
  }
}
