/*
 * Predicate over Breadcrumb that fixes one timestamp at construction. For each breadcrumb tested,
 * it returns EmbraceBreadcrumbService.a applied to that timestamp and the breadcrumb.
 */
package app.embrace.listener;

import io.embrace.android.embracesdk.Breadcrumb;
import io.embrace.android.embracesdk.EmbraceBreadcrumbService;

import java9.util.function.Predicate;

public final class BreadcrumbAgePredicate implements Predicate<Breadcrumb> {

  public final long minValidTimestamp;

  public BreadcrumbAgePredicate(long minValidTimestamp) {
    this.minValidTimestamp = minValidTimestamp;
  }

  @Override
  public boolean test(Breadcrumb t) {
    return EmbraceBreadcrumbService.a(minValidTimestamp, t);
  }
}
