/*
 * Consumer that appends every AnrTick it receives to the one AnrStacktraces object given at
 * construction, so ticks from repeated calls accumulate there.
 */
package app.embrace.listener;

import io.embrace.android.embracesdk.AnrStacktraces;
import io.embrace.android.embracesdk.AnrTick;

import java9.util.function.Consumer;

public final class AnrTickCollector implements Consumer<AnrTick> {

  public final AnrStacktraces stacktraces;

  public AnrTickCollector(AnrStacktraces stacktraces) {
    this.stacktraces = stacktraces;
  }

  @Override
  public void accept(AnrTick anrTick) {
    stacktraces.add(anrTick);
  }
}
