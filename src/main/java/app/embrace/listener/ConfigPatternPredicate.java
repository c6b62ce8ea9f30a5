/*
 * Predicate over Patterns that captures one String and returns LocalConfig.a applied to that
 * string and each tested pattern.
 */
package app.embrace.listener;

import io.embrace.android.embracesdk.LocalConfig;

import java.util.regex.Pattern;

import java9.util.function.Predicate;

public final class ConfigPatternPredicate implements Predicate<Pattern> {

  public final String str;

  public ConfigPatternPredicate(String str) {
    this.str = str;
  }

  @Override
  public boolean test(Pattern t) {
    return LocalConfig.a(str, t);
  }
}
