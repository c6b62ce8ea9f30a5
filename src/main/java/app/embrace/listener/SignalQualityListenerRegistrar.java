/*
 * Consumer that captures an old and an updated ConnectionQuality plus an int threshold. For each
 * ConnectionQualityListener, it calls EmbraceSignalQualityService.notifyListenerSafely with those
 * three values and the listener.
 */
package app.embrace.listener;

import io.embrace.android.embracesdk.ConnectionQuality;
import io.embrace.android.embracesdk.ConnectionQualityListener;
import io.embrace.android.embracesdk.EmbraceSignalQualityService;

import java9.util.function.Consumer;

public final class SignalQualityListenerRegistrar implements Consumer<ConnectionQualityListener> {

  public final ConnectionQuality old;
  public final ConnectionQuality update;
  public final int threshold;

  public SignalQualityListenerRegistrar(
      ConnectionQuality old, ConnectionQuality update, int thresholdInMillis) {
    this.old = old;
    this.update = update;
    // The constructor parameter thresholdInMillis is stored, unaltered, under the field name
    // threshold.
    threshold = thresholdInMillis;
  }

  @Override
  public void accept(ConnectionQualityListener t) {
    EmbraceSignalQualityService.notifyListenerSafely(old, update, threshold, t);
  }
}
