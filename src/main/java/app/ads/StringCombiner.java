/*
 * Abstract strategy that merges a query and an advertiser string into one, with three shared
 * singleton implementations exposed as constants.
 */
package app.ads;

/**
 * Strategies that combine two strings into one.
 */
@Keep2
public abstract class StringCombiner {
    @Keep2
    public static final StringCombiner DEFAULT_STRATEGY = new DefaultStringCombiner();

    @Keep2
    public static final StringCombiner ALT_STRATEGY = new AltStringCombiner();

    @Keep2
    public static final StringCombiner LEGACY_STRATEGY = new LegacyStringCombiner();

    public abstract String combine(String query, String advertiser);
}
