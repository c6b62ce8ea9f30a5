/*
 * Predicate over Breadcrumb that fixes maxValidTimestamp at construction. For each breadcrumb
 * tested, it returns EmbraceBreadcrumbService.b applied to that timestamp and the breadcrumb.
 */
package app.embrace.listener;

import io.embrace.android.embracesdk.Breadcrumb;
import io.embrace.android.embracesdk.EmbraceBreadcrumbService;

import java9.util.function.Predicate;

public final class BreadcrumbLimitPredicate implements Predicate<Breadcrumb> {

  public final long maxValidTimestamp;

  public BreadcrumbLimitPredicate(long maxValidTimestamp) {
    this.maxValidTimestamp = maxValidTimestamp;
  }

  @Override
  public boolean test(Breadcrumb t) {
    return EmbraceBreadcrumbService.b(maxValidTimestamp, t);
  }
}
