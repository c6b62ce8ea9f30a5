package com.mirodex.melvolin.model;

import java.util.Date;

/**
 * Returns the date or null
 */
public final class UserKt {

    /**
     * Zero means no date, so 0 gives null, while 1000 gives one second after the epoch.
     */
    public static final Date getDateOrNull(long time) {
        return time == (long)0 ? (Date)null : new Date(time);
    }
}
