/*
 * Holds counts of public and private transcriptions and lets Android pass them between components
 * by writing both ints to a Parcel and rebuilding the object from one.
 */
package com.mirodex.melvolin.model.frontend

import android.os.Parcel
import android.os.Parcelable

/**
 * Number of public and private transcriptions.
 */

data class TranscriptionCount(
    val `public`: Int,
    val `private`: Int
) : Parcelable {

    /**
     * Reads the two ints in the order writeToParcel writes them, so swapping either side would
     * swap the counts.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(`public`)
        parcel.writeInt(`private`)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TranscriptionCount> {

        override fun createFromParcel(parcel: Parcel): TranscriptionCount {
            return TranscriptionCount(parcel)
        }

        override fun newArray(size: Int): Array<TranscriptionCount?> {
            return arrayOfNulls(size)
        }

    }
}
