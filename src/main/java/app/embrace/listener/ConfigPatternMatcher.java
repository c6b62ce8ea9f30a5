/*
 * Predicate over compiled Patterns that keeps one String and answers each test with
 * EmbraceConfigService.a, given that string and the pattern.
 */
package app.embrace.listener;

import io.embrace.android.embracesdk.EmbraceConfigService;

import java.util.regex.Pattern;

import java9.util.function.Predicate;

public final class ConfigPatternMatcher implements Predicate<Pattern> {

  public final String value;

  public ConfigPatternMatcher(String value) {
    this.value = value;
  }

  @Override
  public boolean test(Pattern t) {
    return EmbraceConfigService.a(value, t);
  }
}
