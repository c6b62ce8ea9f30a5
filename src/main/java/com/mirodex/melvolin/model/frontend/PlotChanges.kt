/*
 * Holds a plot value with its autoProcessDate and makes the pair Parcelable, writing and reading
 * the two strings in the same order.
 */
package com.mirodex.melvolin.model.frontend

import android.os.Parcel
import android.os.Parcelable

data class PlotChanges(val autoProcessDate: String, var plot: String?): Parcelable {

    /**
     * A null date read back becomes an empty string so the non-null property holds, while a null
     * plot stays null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(autoProcessDate)
        parcel.writeString(plot)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlotChanges> {
        override fun createFromParcel(parcel: Parcel): PlotChanges {
            return PlotChanges(parcel)
        }

        override fun newArray(size: Int): Array<PlotChanges?> {
            return arrayOfNulls(size)
        }
    }
}
