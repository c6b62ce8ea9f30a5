/*
 * Fixed, ordered list of four search category labels exposed as a public array.
 */
package app.support;

public final class SearchCategories {

    public static final String[] CATEGORIES = { "Grave", "Person", "Family", "Other" };
}
