/*
 * Wraps a single autoProcessDate string as a Parcelable, so a relationship change can be sent
 * through an Android Parcel.
 */
package com.mirodex.melvolin.model.frontend

import android.os.Parcel
import android.os.Parcelable

data class RelationshipChanges(val autoProcessDate: String): Parcelable {

    /**
     * A null string read from the parcel becomes empty, since autoProcessDate cannot hold null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "") {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(autoProcessDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RelationshipChanges> {
        override fun createFromParcel(parcel: Parcel): RelationshipChanges {
            return RelationshipChanges(parcel)
        }

        override fun newArray(size: Int): Array<RelationshipChanges?> {
            return arrayOfNulls(size)
        }
    }
}
