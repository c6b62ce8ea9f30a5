/*
 * Adapts a zero-argument function to Runnable so it can be posted to a Handler; run invokes the
 * function and fails if it returns null.
 */
package app.location;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ActionRunnable implements Runnable {
  public final Function0 action;

  @Override
  public final void run() {
    Object result = this.action.invoke();
    // LocationTimeoutAction returns Unit.INSTANCE, so it passes this non-null check.
    Intrinsics.checkExpressionValueIsNotNull(result, "invoke(...)");
  }

  public ActionRunnable(Function0 action) {
    this.action = action;
  }
}
