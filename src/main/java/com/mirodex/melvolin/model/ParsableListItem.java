package com.mirodex.melvolin.model;

/**
 * List item that exposes an id and a name.
 */
public interface ParsableListItem {

    /**
     * The id is a String, so callers compare ids as text.
     */
    String getId();

    String getName();
}
