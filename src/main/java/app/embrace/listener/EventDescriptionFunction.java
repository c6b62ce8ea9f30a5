/*
 * Stateless Function that turns an EmbraceEventService.EventDescription into a String by
 * delegating to the static EmbraceEventService.a. The private constructor leaves INSTANCE as the
 * only object.
 */
package app.embrace.listener;

import io.embrace.android.embracesdk.EmbraceEventService;

import java9.util.function.Function;

public final class EventDescriptionFunction implements Function<EmbraceEventService.EventDescription, String> {
  public static final EventDescriptionFunction INSTANCE = new EventDescriptionFunction();

  private EventDescriptionFunction() {}

  @Override
  public String apply(EmbraceEventService.EventDescription eventDescription) {
    return EmbraceEventService.a(eventDescription);
  }
}
