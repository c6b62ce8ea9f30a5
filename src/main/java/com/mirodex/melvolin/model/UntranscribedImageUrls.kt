/*
 * Groups four image paths, one per size, and parcels them by nesting each UntranscribedImagePath's
 * own Parcelable form in a fixed order: thumbnail, small, large, source.
 */
package com.mirodex.melvolin.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Contains a link to the untranscribed image in each size
 */
data class UntranscribedImageUrls(
    val thumbnail: UntranscribedImagePath,
    val small: UntranscribedImagePath,
    val large: UntranscribedImagePath,
    val source: UntranscribedImagePath
) : Parcelable {
    /**
     * Reads must follow the write order in writeToParcel, and any read that returns null throws,
     * since every size is required.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(UntranscribedImagePath::class.java.classLoader)!!,
        parcel.readParcelable(UntranscribedImagePath::class.java.classLoader)!!,
        parcel.readParcelable(UntranscribedImagePath::class.java.classLoader)!!,
        parcel.readParcelable(UntranscribedImagePath::class.java.classLoader)!!
    )

    /**
     * The flags are passed unchanged to each nested path.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(thumbnail, flags)
        parcel.writeParcelable(small, flags)
        parcel.writeParcelable(large, flags)
        parcel.writeParcelable(source, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UntranscribedImageUrls> {
        override fun createFromParcel(parcel: Parcel): UntranscribedImageUrls {
            return UntranscribedImageUrls(parcel)
        }

        override fun newArray(size: Int): Array<UntranscribedImageUrls?> {
            return arrayOfNulls(size)
        }
    }
}
