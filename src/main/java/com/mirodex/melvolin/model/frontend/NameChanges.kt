/*
 * Holds an auto-process date and three optional name parts, sends them through a Parcel in a fixed
 * order, and joins the parts into one display name.
 */
package com.mirodex.melvolin.model.frontend

import android.os.Parcel
import android.os.Parcelable

data class NameChanges(
    val autoProcessDate: String,
    val firstName: String?,
    val middleName: String?,
    val lastName: String?
) : Parcelable {

    /**
     * Only the date is made non-null on read, and a null name part stays null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Joins the parts that are not blank with single spaces and skips null or blank ones. For
     * example, first "Ann", middle null and last "Lee" gives "Ann Lee", and if every part is blank
     * the result is an empty string.
     */
    fun formatName(): String {
        val buffer = StringBuffer()

        if (!firstName.isNullOrBlank()) {
            buffer.append(firstName)
        }

        if (!middleName.isNullOrBlank()) {
            // A space is added only when an earlier part is already present, so the name never
            // starts with a space.
            if (!buffer.isBlank()) {
                buffer.append(" ")
            }
            buffer.append(middleName)
        }

        if (!lastName.isNullOrBlank()) {
            if (!buffer.isBlank()) {
                buffer.append(" ")
            }
            buffer.append(lastName)
        }

        return buffer.toString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(autoProcessDate)
        parcel.writeString(firstName)
        parcel.writeString(middleName)
        parcel.writeString(lastName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NameChanges> {
        override fun createFromParcel(parcel: Parcel): NameChanges {
            return NameChanges(parcel)
        }

        override fun newArray(size: Int): Array<NameChanges?> {
            return arrayOfNulls(size)
        }
    }
}
