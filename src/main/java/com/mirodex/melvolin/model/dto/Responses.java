/*
 * Holds the status string that SimpleStatusDto compares against to detect success.
 */
package com.mirodex.melvolin.model.dto;

public final class Responses {

    public static final Responses INSTANCE = new Responses();
    public static final String STATUS_SUCCESS = "success";

}
