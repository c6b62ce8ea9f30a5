/*
 * Stateless Function from a Class object to a String, computed by the static
 * EmbraceExceptionService.a. Use it through INSTANCE.
 */
package app.embrace.listener;

import io.embrace.android.embracesdk.EmbraceExceptionService;

import java9.util.function.Function;

public final class ExceptionClassMapper implements Function<Class<?>, String> {
  public static final ExceptionClassMapper INSTANCE = new ExceptionClassMapper();

  private ExceptionClassMapper() {}

  @Override
  public String apply(Class<?> exceptionClass) {
    return EmbraceExceptionService.a(exceptionClass);
  }
}
