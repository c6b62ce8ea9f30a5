/*
 * Describes one image of an untranscribed group and parcels it as Int, String, String, then the
 * nullable UntranscribedImageUrls.
 */
package com.mirodex.melvolin.model

import android.os.Parcel
import android.os.Parcelable

data class UntranscribedImage(val imageId: Int, val imagePath : String, val publicNote : String, val imageUrls : UntranscribedImageUrls?) : Parcelable {

    val id: String
        get() = imageId.toString()

    /**
     * Falls back to "" when imageUrls or its large entry is null, so callers get a non-null
     * string.
     */
    val url: String
        get() = imageUrls?.large?.path ?: ""

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(imageId)
        parcel.writeString(imagePath)
        parcel.writeString(publicNote)
        parcel.writeParcelable(imageUrls, flags)
    }

    override fun describeContents(): Int { return 0 }

    companion object CREATOR : Parcelable.Creator<UntranscribedImage> {
        override fun createFromParcel(parcel: Parcel) : UntranscribedImage {
            return UntranscribedImage(parcel)
        }

        override fun newArray(size: Int): Array<UntranscribedImage?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * imageUrls is read with its own class loader, and a null written by writeParcelable comes
     * back as null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString() ?: "",
            parcel.readString() ?: "",
           parcel.readParcelable<UntranscribedImageUrls>(UntranscribedImageUrls::class.java.classLoader)) {
    }

}
