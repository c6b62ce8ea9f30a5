/*
 * Consumer that freezes one connection-quality change: the old and the updated ConnectionQuality
 * plus an int bandwidth. It replays that change to each ConnectionQualityListener through
 * EmbraceConnectionClassService.notifyListenerSafely.
 */
package app.embrace.listener;

import io.embrace.android.embracesdk.ConnectionQuality;
import io.embrace.android.embracesdk.ConnectionQualityListener;
import io.embrace.android.embracesdk.EmbraceConnectionClassService;

import java9.util.function.Consumer;

public final class ConnectionClassQualityNotifier implements Consumer<ConnectionQualityListener> {

  public final ConnectionQuality old;
  public final ConnectionQuality update;
  /**
   * Passed through exactly as given; no range check is made here.
   */
  public final int newBandwidthKbps;

  public ConnectionClassQualityNotifier(
      ConnectionQuality old, ConnectionQuality update, int newBandwidthKbps) {
    this.old = old;
    this.update = update;
    this.newBandwidthKbps = newBandwidthKbps;
  }

  @Override
  public void accept(ConnectionQualityListener t) {
    EmbraceConnectionClassService.notifyListenerSafely(old, update, newBandwidthKbps, t);
  }
}
