/*
 * Immutable holder of a photo request id string and an error, both fixed at construction and
 * readable through public final fields or getters.
 */
package com.mirodex.melvolin.model.dto;

public final class PhotoRequestIdDto {

    public final String photoRequestId;
    public final Error error;

    public PhotoRequestIdDto(String photoRequestId, Error error) {
        this.photoRequestId = photoRequestId;
        this.error = error;
    }

    public Error getError() {
        return error;
    }

    public String getPhotoRequestId() {
        return photoRequestId;
    }
}
