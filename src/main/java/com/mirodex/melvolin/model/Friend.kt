/*
 * Friend holds a contributor's id, public name and optional file name, is passed between Android
 * components as a Parcelable, and offers its id as a string and its name through ParsableListItem.
 */
package com.mirodex.melvolin.model

import android.os.Parcel
import android.os.Parcelable

data class Friend(val contributorId: Int, val publicName: String, val fileName: String?)
    : Parcelable, ParsableListItem {

    override fun getId(): String
        = contributorId.toString()

    override fun getName(): String
        = publicName

    /**
     * Reads fields in the same order writeToParcel writes them; a null string is read back as an
     * empty string, so a null fileName returns as "".
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "")

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(contributorId)
        parcel.writeString(publicName)
        parcel.writeString(fileName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Friend> = object : Parcelable.Creator<Friend> {
            override fun createFromParcel(parcel: Parcel): Friend {
                return Friend(parcel)
            }

            override fun newArray(size: Int): Array<Friend?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val FRIEND_PLACEHOLDER = Friend(-1,"-- Loading --","")
    }
}
