/*
 * Stateless Predicate over String-to-Object map entries that returns whatever PropertyUtils.a
 * reports for the entry. Only the shared INSTANCE exists.
 */
package app.embrace.listener;

import io.embrace.android.embracesdk.PropertyUtils;

import java.util.Map;

import java9.util.function.Predicate;

public final class EntryNotNullPredicate implements Predicate<Map.Entry<String, Object>> {
  public static final EntryNotNullPredicate INSTANCE = new EntryNotNullPredicate();

  private EntryNotNullPredicate() {}

  @Override
  public boolean test(Map.Entry<String, Object> e) {
    return PropertyUtils.a(e);
  }
}
