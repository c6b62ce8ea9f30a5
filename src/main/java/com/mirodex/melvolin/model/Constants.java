/*
 * Shared sentinel values and a bullet separator, kept as static constants on a singleton instance.
 */
package com.mirodex.melvolin.model;

public final class Constants {

    public static final Constants INSTANCE;
    public static final String BULLET_SEPARATOR = " \u2022 ";

    public static final int NONE_ID = 0;
    public static final int UNKNOWN_ID = -1;
    public static final String UNKNOWN_ID_STR = "?";


    /**
     * NO_VALUE shares the value -1 with UNKNOWN_ID, so a raw -1 on its own can't tell them apart.
     */
    public static final int NO_VALUE = -1;
    public static final int NO_VALUE_DOUBLE = 0;

    static {
        INSTANCE = new Constants();
    }
}
