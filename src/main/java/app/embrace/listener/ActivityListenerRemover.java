/*
 * Stateless Consumer that forwards each ActivityListener to the static EmbraceActivityService.z.
 * The private constructor leaves INSTANCE as the only object, since no state is needed.
 */
package app.embrace.listener;

import io.embrace.android.embracesdk.ActivityListener;
import io.embrace.android.embracesdk.EmbraceActivityService;

import java9.util.function.Consumer;

public final class ActivityListenerRemover implements Consumer<ActivityListener> {
  public static final ActivityListenerRemover INSTANCE = new ActivityListenerRemover();

  private ActivityListenerRemover() {}

  @Override
  public void accept(ActivityListener t) {
    EmbraceActivityService.z(t);
  }
}
