/*
 * Holds a relationship type, formatted name and memorial id, and copies them to and from an
 * Android Parcel; writeToParcel and the Parcel constructor must use the same order, String,
 * String, Int.
 */
package com.mirodex.melvolin.model

import android.os.Parcel
import android.os.Parcelable

data class Relationship(var relationshipType: String, val formattedName: String, val memorialId: Int) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(relationshipType)
        parcel.writeString(formattedName)
        parcel.writeInt(memorialId)
    }

    override fun describeContents(): Int { return 0 }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<Relationship> = object : Parcelable.Creator<Relationship> {
            override fun createFromParcel(parcel: Parcel) : Relationship {
                return Relationship(parcel)
            }

            override fun newArray(size: Int): Array<Relationship?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A null string read from the parcel becomes "", so the non-null fields always get a value.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readInt()) {
    }

}
