/*
 * Carries one posted photo group awaiting transcription: its ids, posting date, cemetery and
 * contributor details, privacy days, images and four flags, and moves it across an Android Parcel.
 * writeToParcel and the Parcel constructor write and read the fields in one fixed order, so adding
 * or reordering a property means changing both the same way.
 */
package com.mirodex.melvolin.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class Untranscribed(val transcriptionId: Long, val datePosted: Date, val photoGroupId: Long, val cemeteryId: Int, val cemeteryName: String, val contributorId : Int, val publicName : String, val daysKeepPrivate : Int, val images: List<UntranscribedImage>, val isLocked : Boolean, val isPublic : Boolean, val hasLock : Boolean, val isOwner : Boolean) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(transcriptionId)
        // The date travels as its millisecond time and is rebuilt with Date(long), so a value of
        // 1000 goes out and comes back as the same instant.
        parcel.writeLong(datePosted.time)
        parcel.writeLong(photoGroupId)
        parcel.writeInt(cemeteryId)
        parcel.writeString(cemeteryName)
        parcel.writeInt(contributorId)
        parcel.writeString(publicName)
        parcel.writeInt(daysKeepPrivate)
        parcel.writeTypedList(images)
        // Booleans are sent as one byte each, 1 or 0; the constructor treats any non-zero byte as
        // true.
        parcel.writeByte(if (isLocked) 1 else 0)
        parcel.writeByte(if (isPublic) 1 else 0)
        parcel.writeByte(if (hasLock) 1 else 0)
        parcel.writeByte(if (isOwner) 1 else 0)
    }

    override fun describeContents(): Int { return 0 }

    companion object CREATOR : Parcelable.Creator<Untranscribed> {
        override fun createFromParcel(parcel: Parcel) : Untranscribed {
            return Untranscribed(parcel)
        }

        override fun newArray(size: Int): Array<Untranscribed?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            Date(parcel.readLong()),
            parcel.readLong(),
            parcel.readInt(),
            parcel.readString() ?: "",
            parcel.readInt(),
            parcel.readString() ?: "",
            parcel.readInt(),
            parcel.createTypedArrayList(UntranscribedImage) as List<UntranscribedImage>,
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte()) {
    }
}
