/*
 * Immutable holder for a status, an error message and a response code, each set once in the
 * constructor and only read afterwards; the boxed Integer fields accept null because nothing
 * checks them.
 */
package com.mirodex.melvolin.model.dto;

public final class StatusCodeDto {
    private final Integer status;
    private final String error;
    private final Integer responseCode;

    public StatusCodeDto(Integer status,
                         String error,
                         Integer responseCode) {
        super();
        this.status = status;
        this.error = error;
        this.responseCode = responseCode;
    }

    public final String getError() {
        return error;
    }

    public final Integer getResponseCode() {
        return responseCode;
    }

    public final Integer getStatus() {
        return status;
    }
}
