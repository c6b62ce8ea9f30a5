/*
 * Stateless Consumer that forwards each ActivityListener to the static EmbraceActivityService.r.
 * The private constructor leaves INSTANCE as the only object, since there is nothing to capture.
 */
package app.embrace.listener;

import io.embrace.android.embracesdk.ActivityListener;
import io.embrace.android.embracesdk.EmbraceActivityService;

import java9.util.function.Consumer;

public final class ActivityListenerCleaner implements Consumer<ActivityListener> {
  public static final ActivityListenerCleaner INSTANCE = new ActivityListenerCleaner();

  private ActivityListenerCleaner() {}

  @Override
  public void accept(ActivityListener t) {
    EmbraceActivityService.r(t);
  }
}
