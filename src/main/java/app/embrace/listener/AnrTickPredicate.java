/*
 * Predicate over AnrTick whose answer comes entirely from calling a on the EmbraceAnrService
 * passed in; it adds no logic beyond that delegation.
 */
package app.embrace.listener;

import io.embrace.android.embracesdk.AnrTick;
import io.embrace.android.embracesdk.EmbraceAnrService;

import java9.util.function.Predicate;

public final class AnrTickPredicate implements Predicate<AnrTick> {

  public final EmbraceAnrService service;

  public AnrTickPredicate(EmbraceAnrService service) {
    this.service = service;
  }

  @Override
  public boolean test(AnrTick anrTick) {
    return service.a(anrTick);
  }
}
