/*
 * Carries a list of memorial details plus an index into it through a Parcel, so the batch and the
 * current position survive being passed between Android components.
 */
package com.mirodex.melvolin.model.frontend

import android.os.Parcel
import android.os.Parcelable

/**
 * List of memorials to transcribe, with the index of the current one.
 */

data class TranscriptionRecords(
    val memorials: List<MemorialDetails>,
    val index: Int
) : Parcelable {

    /**
     * Reads the list with MemorialDetails.CREATOR and then the index, matching the order
     * writeToParcel uses.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(MemorialDetails.CREATOR) as List<MemorialDetails>,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeTypedList stores no class names, so reading it back needs the element CREATOR.
        parcel.writeTypedList(memorials)
        parcel.writeInt(index)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TranscriptionRecords> {

        override fun createFromParcel(parcel: Parcel): TranscriptionRecords {
            return TranscriptionRecords(parcel)
        }

        override fun newArray(size: Int): Array<TranscriptionRecords?> {
            return arrayOfNulls(size)
        }

    }
}
