package com.mirodex.melvolin.model;

import com.mirodex.melvolin.view.datepicker.DateModel;

/**
 * Mapping for a date being edited, together with its type.
 */
public final class EditDate {

    public final int type;

    public final DateModel date;


    /**
     * Both values are fixed at construction, and date is stored as given, including null.
     */
    public EditDate(int type, DateModel date) {
        this.type = type;
        this.date = date;
    }

    public final DateModel getDate() {
        return this.date;
    }

    public final int getType() {
        return this.type;
    }
}
