/*
 * Wraps a single image path string so it can pass between Android components as a Parcelable,
 * writing just the path and reading it back from that one slot.
 */
package com.mirodex.melvolin.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Contains the link to the untranscribed photo
 */
data class UntranscribedImagePath(val path: String) : Parcelable {
    /**
     * A null string read from the parcel becomes an empty path.
     */
    constructor(parcel: Parcel) : this(parcel.readString() ?: "")

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(path)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UntranscribedImagePath> {
        override fun createFromParcel(parcel: Parcel): UntranscribedImagePath {
            return UntranscribedImagePath(parcel)
        }

        override fun newArray(size: Int): Array<UntranscribedImagePath?> {
            return arrayOfNulls(size)
        }
    }
}
