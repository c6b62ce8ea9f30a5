// Stand-in for io.embrace.android.embracesdk.utils.optional.Optional (Embrace Android SDK internal): a value that may be absent; b() gets it, c() tells if it is there.
package io.embrace.android.embracesdk.utils.optional;

import java.util.NoSuchElementException;

public final class Optional<T> {

    private static final Optional<?> ABSENT = new Optional<>(null);

    private final T value;

    private Optional(T value) {
        this.value = value;
    }

    public static <T> Optional<T> of(T value) {
        if (value == null) {
            throw new NullPointerException("value");
        }
        return new Optional<>(value);
    }

    @SuppressWarnings("unchecked")
    public static <T> Optional<T> absent() {
        return (Optional<T>) ABSENT;
    }

    public static <T> Optional<T> fromNullable(T value) {
        return value == null ? Optional.<T>absent() : new Optional<>(value);
    }

    /** The value; throws when absent. */
    public T b() {
        if (value == null) {
            throw new NoSuchElementException("No value present");
        }
        return value;
    }

    /** Whether a value is present. */
    public boolean c() {
        return value != null;
    }
}
