/*
 * Declares a private static String-to-Integer map and a public constant EMPTY that is null.
 */
package app.support;

import java.util.HashMap;

public final class ScratchCache {

    public static final ScratchCache EMPTY = null;

    private static final HashMap<String, Integer> pendingMemorialIds = new HashMap<>();

}
