/*
 * Converts column values to Java types and back: Date to and from milliseconds, and UUID to and
 * from text; null maps to null except where noted below.
 */
package app.database;

import java.util.Date;
import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

public final class Converters {
    public static final Long dateToTimestamp(Date date) {
        return date != null ? Long.valueOf(date.getTime()) : null;
    }

    public static final Date timestampToDate(Long l) {
        return l == null ? null : new Date(l.longValue());
    }

    public static final String uuidToString(UUID uuid) {
        String text;
        // A null UUID becomes the empty string, which stringToUuid later reads back as a new
        // random UUID.
        return (uuid == null || (text = uuid.toString()) == null) ? "" : text;
    }

    // An empty stored id yields a fresh random UUID.
    public static final UUID stringToUuid(String str) {
        if (str == null) {
            return null;
        }
        return Intrinsics.areEqual(str, "") ? UUID.randomUUID() : UUID.fromString(str);
    }
}
