/*
 * Adapts a captured Activity into a Consumer, so each ActivityListener it receives is handed,
 * together with that Activity, to the static EmbraceActivityService.t.
 */
package app.embrace.listener;

import android.app.Activity;

import io.embrace.android.embracesdk.ActivityListener;
import io.embrace.android.embracesdk.EmbraceActivityService;

import java9.util.function.Consumer;

public final class ActivityUnbinder implements Consumer<ActivityListener> {

  public final Activity activity;

  public ActivityUnbinder(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(ActivityListener t) {
    EmbraceActivityService.t(activity, t);
  }
}
