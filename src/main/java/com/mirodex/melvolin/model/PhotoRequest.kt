/*
 * Lets a photo request travel in a Bundle or Intent as a Parcelable. writeToParcel writes its ints
 * and strings in declaration order and the Parcel constructor reads them back in that order, so a
 * change to one side must be made to the other. CREATOR is the entry Android uses to rebuild it.
 */
package com.mirodex.melvolin.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A memorial's open photo request as the old API sends it, with who asked, their notes, how many
 * problems were reported and who claimed it (an empty name and 0 when unclaimed).
 */
data class PhotoRequest(
    val photoRequestId: Int = 0,
    val memorialId: Int = 0,
    val contributorId: Int = 0,
    val requestedByPublicName: String? = null,
    val notes: String? = null,
    val approxProblems: Int = 0,
    val claimedByPublicName: String = "",
    val claimedByContributorId: Int = 0,
    val status: String? = null,
    val dateCreated: String? = null
) : Parcelable {

    /**
     * A null read for claimedByPublicName becomes "", which keeps that property non-null.
     */
    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readString(),
            parcel.readString(), parcel.readInt(), parcel.readString() ?: "", parcel.readInt(), parcel.readString(),
            parcel.readString())

    /**
     * Each write's type and position must match the read at the same place in the Parcel
     * constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(photoRequestId)
        parcel.writeInt(memorialId)
        parcel.writeInt(contributorId)
        parcel.writeString(requestedByPublicName)
        parcel.writeString(notes)
        parcel.writeInt(approxProblems)
        parcel.writeString(claimedByPublicName)
        parcel.writeInt(claimedByContributorId)
        parcel.writeString(status)
        parcel.writeString(dateCreated)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PhotoRequest> = object : Parcelable.Creator<PhotoRequest> {
            override fun createFromParcel(parcel: Parcel): PhotoRequest = PhotoRequest(parcel)
            override fun newArray(size: Int): Array<PhotoRequest?> = arrayOfNulls(size)
        }
    }
}
