/*
 * Pairs an auto-process date with an optional transcription and makes the pair Parcelable, writing
 * and reading both strings in the same order.
 */
package com.mirodex.melvolin.model.frontend

import android.os.Parcel
import android.os.Parcelable

data class MarkerTranscriptionChanges(
    val autoProcessDate: String,
    val markerTranscription: String?
) : Parcelable {

    /**
     * A null date read from the parcel becomes an empty string, but a null transcription stays
     * null, which matches the nullability of each field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(autoProcessDate)
        parcel.writeString(markerTranscription)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MarkerTranscriptionChanges> {
        override fun createFromParcel(parcel: Parcel): MarkerTranscriptionChanges {
            return MarkerTranscriptionChanges(parcel)
        }

        override fun newArray(size: Int): Array<MarkerTranscriptionChanges?> {
            return arrayOfNulls(size)
        }
    }
}
