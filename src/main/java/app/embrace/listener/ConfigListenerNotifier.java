/*
 * Consumer that captures a pair of Config values, old and update. For each ConfigListener it is
 * applied to, it calls EmbraceConfigService.b with both values and that listener, in that argument
 * order.
 */
package app.embrace.listener;

import io.embrace.android.embracesdk.Config;
import io.embrace.android.embracesdk.ConfigListener;
import io.embrace.android.embracesdk.EmbraceConfigService;

import java9.util.function.Consumer;

public final class ConfigListenerNotifier implements Consumer<ConfigListener> {

  public final Config old;
  public final Config update;

  public ConfigListenerNotifier(Config old, Config update) {
    this.old = old;
    this.update = update;
  }

  @Override
  public void accept(ConfigListener t) {
    EmbraceConfigService.b(old, update, t);
  }
}
