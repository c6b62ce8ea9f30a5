/*
 * Wraps an array of LinkedDocument as one Parcelable, and the parcel holds only that typed array,
 * read back through LinkedDocument.CREATOR.
 */
package com.mirodex.melvolin.model.frontend

import android.os.Parcel
import android.os.Parcelable

data class LinkedDocuments(val documents: Array<LinkedDocument>) : Parcelable {

    /**
     * A null array read from the parcel becomes an empty array, so documents is never null.
     */
    constructor(parcel: Parcel) : this(parcel.createTypedArray(LinkedDocument.CREATOR) ?: arrayOf())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedArray(documents, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LinkedDocuments> {
        override fun createFromParcel(parcel: Parcel): LinkedDocuments {
            return LinkedDocuments(parcel)
        }

        override fun newArray(size: Int): Array<LinkedDocuments?> {
            return arrayOfNulls(size)
        }
    }
}
