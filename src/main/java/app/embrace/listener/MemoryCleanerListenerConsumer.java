/*
 * Stateless Consumer that hands each MemoryCleanerListener it receives to the static
 * EmbraceMemoryCleanerService.a, so it can be applied across a whole collection of listeners.
 */
package app.embrace.listener;

import io.embrace.android.embracesdk.EmbraceMemoryCleanerService;
import io.embrace.android.embracesdk.MemoryCleanerListener;

import java9.util.function.Consumer;

public final class MemoryCleanerListenerConsumer implements Consumer<MemoryCleanerListener> {
  public static final MemoryCleanerListenerConsumer INSTANCE = new MemoryCleanerListenerConsumer();

  private MemoryCleanerListenerConsumer() {}

  @Override
  public void accept(MemoryCleanerListener t) {
    EmbraceMemoryCleanerService.a(t);
  }
}
