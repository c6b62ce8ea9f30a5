/*
 * Wraps one cemetery name so Android components can pass it as a Parcelable and list it through
 * ParsableListItem, with the name serving as both the id and the display name.
 */
package com.mirodex.melvolin.model

import android.os.Parcel
import android.os.Parcelable

data class CemeteryName(val cemeteryName: String) : Parcelable, ParsableListItem {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CemeteryName> {
            override fun createFromParcel(parcel: Parcel): CemeteryName {
                return CemeteryName(parcel)
            }

            override fun newArray(size: Int): Array<CemeteryName?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val EMPTY = CemeteryName("")
    }

    override fun getId(): String
        = cemeteryName

    override fun getName(): String
        = cemeteryName

    /**
     * A null string read from the parcel becomes an empty name, so the field is never null after
     * unparcelling.
     */
    constructor(parcel: Parcel) : this(parcel.readString() ?: "") {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cemeteryName)
    }

    override fun describeContents(): Int {
        return 0
    }
}
