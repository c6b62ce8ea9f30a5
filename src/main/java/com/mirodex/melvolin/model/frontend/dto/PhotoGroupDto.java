/*
 * Immutable wrapper around a list of Interment objects; the list reference is stored and returned
 * as given, so its contents remain changeable.
 */
package com.mirodex.melvolin.model.frontend.dto;

import com.mirodex.melvolin.model.Interment;

import java.util.ArrayList;

public final class PhotoGroupDto {

    public final ArrayList<Interment> interments;

    public PhotoGroupDto(ArrayList<Interment> interments) {
        this.interments = interments;
    }

    public ArrayList<Interment> getInterments() {
        return interments;
    }

}
