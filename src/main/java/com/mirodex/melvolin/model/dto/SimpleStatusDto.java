/*
 * Immutable status string plus error, fixed at construction; wasSuccessful combines both into one
 * success check.
 */
package com.mirodex.melvolin.model.dto;

public final class SimpleStatusDto {

    public final String status;
    public final Error error;

    public SimpleStatusDto(String status,
                           Error error) {
        this.status = status;
        this.error = error;
    }

    public Error getError() {
        return error;
    }

    public String getStatus() {
        return status;
    }

    /**
     * True only when error is null and status equals STATUS_SUCCESS exactly; a null status gives
     * false because equals is called on the constant.
     */
    public boolean wasSuccessful() {
        return (error == null && Responses.STATUS_SUCCESS.equals(status));
    }
}
