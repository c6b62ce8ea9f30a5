/*
 * Holds the result of a transcription request (a status code, a description and three nullable
 * lists) and converts it to and from an Android Parcel. The Parcel constructor reads values in the
 * same order writeToParcel writes them: status, description, memorials, transcriptions, then
 * records. Changing the order on one side without the other misreads every later field.
 */
package com.mirodex.melvolin.model.frontend

import android.os.Parcel
import android.os.Parcelable

import com.mirodex.melvolin.model.Untranscribed

data class TranscriptionResponse(
    val status: Int,
    val description: String,
    val memorials: List<TranscriptionRequestMemorial>?,
    val transcriptions: List<Untranscribed>?,
    val records: List<TranscriptionRecords>?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.createTypedArrayList(TranscriptionRequestMemorial.CREATOR),
        parcel.createTypedArrayList(Untranscribed.CREATOR),
        parcel.createTypedArrayList(TranscriptionRecords.CREATOR)
    )

    fun foundDuplicates(): Boolean {
        // True only when status equals CODE_DUPLICATE, 409; any other code gives false.
        return status == CODE_DUPLICATE
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(status)
        parcel.writeString(description)
        // A null list is written as a -1 length, which createTypedArrayList reads back as null.
        parcel.writeTypedList(memorials)
        parcel.writeTypedList(transcriptions)
        parcel.writeTypedList(records)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        const val CODE_DUPLICATE = 409
        const val RESPONSE_DUPLICATE = "Duplicate memorials found."

        @JvmField
        val CREATOR: Parcelable.Creator<TranscriptionResponse> = object : Parcelable.Creator<TranscriptionResponse> {
            override fun createFromParcel(parcel: Parcel): TranscriptionResponse {
                return TranscriptionResponse(parcel)
            }

            override fun newArray(size: Int): Array<TranscriptionResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

}
