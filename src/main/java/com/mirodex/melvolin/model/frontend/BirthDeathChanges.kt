/*
 * Holds birth and death place and date changes tied to an auto-process date, and formats each
 * place-and-date pair into one display string. It can be passed between Android components as a
 * Parcel, and the parcel constructor reads the fields in the same order that writeToParcel writes
 * them.
 */
package com.mirodex.melvolin.model.frontend

import android.os.Parcel
import android.os.Parcelable

data class BirthDeathChanges(val autoProcessDate: String, val birthLocation: String?, val birthDate : String?,
                             val deathLocation: String?, val deathDate : String?): Parcelable {
    /**
     * A null auto-process date read from the parcel becomes an empty string, because that field is
     * non-null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    private fun formatChanges(place: String?, date: String?): String? {
        // Returns null only when both values are null; blank values still produce a string, which
        // may be empty.
        if (place == null && date == null) return null

        var s = StringBuffer()

        if (date != null && !date.isBlank()) s.append(date + " -")
        // For example, date 1900 and place Paris give "1900 - Paris", a place alone gives "Paris",
        // and a date alone keeps the trailing "1900 -".
        if (place != null && !place.isBlank()) if (!s.isBlank()) s.append(" " + place) else s.append(place)

        return s.toString()
    }

    fun formatBirthChanges() : String? {
        return formatChanges(birthLocation, birthDate)
    }

    fun formatDeathChanges() : String? {
        return formatChanges(deathLocation, deathDate)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(autoProcessDate)
        parcel.writeString(birthLocation)
        parcel.writeString(birthDate)
        parcel.writeString(deathLocation)
        parcel.writeString(deathDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BirthDeathChanges> {
        override fun createFromParcel(parcel: Parcel): BirthDeathChanges {
            return BirthDeathChanges(parcel)
        }

        override fun newArray(size: Int): Array<BirthDeathChanges?> {
            return arrayOfNulls(size)
        }
    }
}
