/*
 * Stateless Function that maps a String-keyed map entry to its key; a null entry throws
 * NullPointerException.
 */
package app.embrace.listener;

import java.util.Map;

import java9.util.function.Function;

public final class EntryKeyFunction implements Function<Map.Entry<String, Object>, String> {
  public static final EntryKeyFunction INSTANCE = new EntryKeyFunction();

  private EntryKeyFunction() {}

  @Override
  public String apply(Map.Entry<String, Object> arg) {
    return arg.getKey();
  }
}
