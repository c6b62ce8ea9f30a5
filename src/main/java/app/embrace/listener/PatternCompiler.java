/*
 * Stateless Function that compiles each string with Pattern.compile and default flags; invalid
 * syntax throws PatternSyntaxException to the caller.
 */
package app.embrace.listener;

import java.util.regex.Pattern;

import java9.util.function.Function;

public final class PatternCompiler implements Function<String, Pattern> {
  public static final PatternCompiler INSTANCE = new PatternCompiler();

  private PatternCompiler() {}

  @Override
  public Pattern apply(String s) {
    return Pattern.compile(s);
  }
}
