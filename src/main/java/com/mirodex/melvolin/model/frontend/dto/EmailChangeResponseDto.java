/*
 * Immutable result of an email change: a flag for whether the change happened and an array of
 * integer error codes, both stored as given at construction.
 */
package com.mirodex.melvolin.model.frontend.dto;

public final class EmailChangeResponseDto {

    public final boolean emailChanged;
    public final Integer[] errorCode;

    public EmailChangeResponseDto(boolean emailChanged, Integer[] errorCode) {
        this.emailChanged = emailChanged;
        this.errorCode = errorCode;
    }

    public boolean getEmailChanged() {
        return emailChanged;
    }

    public Integer[] getErrorCode() {
        return errorCode;
    }

}
