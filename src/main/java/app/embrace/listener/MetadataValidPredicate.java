/*
 * Stateless Predicate over Strings whose result is exactly MetadataUtils.a of the tested string.
 * INSTANCE is the only instance.
 */
package app.embrace.listener;

import io.embrace.android.embracesdk.MetadataUtils;

import java9.util.function.Predicate;

public final class MetadataValidPredicate implements Predicate<String> {
  public static final MetadataValidPredicate INSTANCE = new MetadataValidPredicate();

  private MetadataValidPredicate() {}

  @Override
  public boolean test(String toTest) {
    return MetadataUtils.a(toTest);
  }
}
