/*
 * Binds one EmbraceActivityService instance, so each ActivityListener passed to accept goes to
 * that instance's C method rather than through a static call.
 */
package app.embrace.listener;

import io.embrace.android.embracesdk.ActivityListener;
import io.embrace.android.embracesdk.EmbraceActivityService;

import java9.util.function.Consumer;

public final class ActivityServiceListenerConsumer implements Consumer<ActivityListener> {

  public final EmbraceActivityService service;

  public ActivityServiceListenerConsumer(EmbraceActivityService service) {
    this.service = service;
  }

  @Override
  public void accept(ActivityListener t) {
    service.C(t);
  }
}
