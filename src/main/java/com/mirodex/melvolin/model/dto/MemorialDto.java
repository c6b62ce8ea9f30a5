/*
 * Immutable pairing of a memorial's details with an error: both are set once in the constructor
 * and exposed as public final fields and as getters.
 */
package com.mirodex.melvolin.model.dto;

import com.mirodex.melvolin.model.MemorialDetails;

public final class MemorialDto {

    public final MemorialDetails memorial;
    public final Error error;

    public MemorialDto(MemorialDetails memorial, Error error) {
        this.memorial = memorial;
        this.error = error;
    }

    public Error getError() {
        return error;
    }

    public MemorialDetails getMemorial() {
        return memorial;
    }

}
