package app.location;

import t.p.c.i;

/**
 * Wraps the timeout action as a Runnable so Handler.postDelayed can run it.
 */
public final class ActionRunnable implements Runnable {
  public final t.p.b.a action;

  @Override
  public final void run() {
    Object result = this.action.invoke();
    i.c(result, "invoke(...)");
  }

  public ActionRunnable(t.p.b.a action) {
    this.action = action;
  }
}
