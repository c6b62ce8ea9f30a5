/*
 * Models one photo and its contributor details as a Parcelable, and Gson fills caption from the
 * publicNoteLong key. The parcel constructor and writeToParcel have to handle the same ten values
 * in the same order, starting with pixelWidth and then photoId. Null strings are written as empty
 * strings, so a photo that goes through a Parcel comes back with empty, not null, fileName,
 * caption, source and sortFileName.
 */
package com.mirodex.melvolin.model.frontend

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Photo: Parcelable {

    var photoId: Int
    var fileName: String?
    @SerializedName("publicNoteLong")
    var caption: String?
    var photoType: String = ""
    var publicName: String = ""
    var source: String?
    var sortFileName: String?
    var pixelWidth: Int
    var contributorId: Int
    var creatorContributorId: Int

    /**
     * Reads fields in exactly the order writeToParcel writes them; photoType and publicName fall
     * back to empty when the parcel holds null.
     */
    constructor(parcel: Parcel) {
        pixelWidth = parcel.readInt()
        photoId = parcel.readInt()
        fileName = parcel.readString()
        caption = parcel.readString()
        photoType = parcel.readString() ?: ""
        source = parcel.readString()
        sortFileName = parcel.readString()
        contributorId = parcel.readInt()
        creatorContributorId = parcel.readInt()
        publicName = parcel.readString() ?: ""
    }

    fun getId(): String {
        return photoId.toString()
    }

    fun getUrl(): String {
        return source ?: ""
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(pixelWidth)
        dest.writeInt(photoId)
        dest.writeString(fileName ?: "")
        dest.writeString(caption ?: "")
        dest.writeString(photoType)
        dest.writeString(source ?: "")
        dest.writeString(sortFileName ?: "")
        dest.writeInt(contributorId)
        dest.writeInt(creatorContributorId)
        dest.writeString(publicName)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun getContributorPublicName(): String = publicName

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Photo> = object : Parcelable.Creator<Photo> {
            override fun createFromParcel(source: Parcel): Photo {
                return Photo(source)
            }

            override fun newArray(size: Int): Array<Photo?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun createFromArrayOfParcelables(input: Array<Parcelable>): Array<Photo> {
            val photos = mutableListOf<Photo>()
            input.forEach { parcelable ->
                if (parcelable is Photo) {
                    val photo = parcelable as Photo
                    photos.add(photo)
                }
            }
            return photos.toTypedArray()
        }
    }
}
