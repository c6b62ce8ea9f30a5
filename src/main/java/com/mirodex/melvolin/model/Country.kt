/*
 * Models a country by id, name and abbreviation. It can be parcelled, and as a list item it
 * reports its numeric id as text and its name for display.
 */
package com.mirodex.melvolin.model

import android.os.Parcel
import android.os.Parcelable

data class Country(
    val countryId: Int,
    val countryName: String,
    val countryAbbrev: String
) : Parcelable, ParsableListItem {
    companion object {
        /**
         * NONE and makeEmptyCountry both use id 0 and an empty abbreviation, so they differ only
         * in name, and data-class equality between them depends on that name.
         */
        @JvmField
        val NONE = Country(0, "None", "")

        fun makeEmptyCountry(renderedName: String): Country {
            return Country(0, renderedName, "")
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Country> {
            override fun createFromParcel(parcel: Parcel): Country {
                return Country(parcel)
            }

            override fun newArray(size: Int): Array<Country?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun getId(): String
        = countryId.toString()

    override fun getName(): String
        = countryName

    /**
     * Reads id, name and abbreviation in write order, and null strings become empty.
     */
    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readString() ?: "", parcel.readString() ?: "") {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(countryId)
        parcel.writeString(countryName)
        parcel.writeString(countryAbbrev)
    }

    override fun describeContents(): Int {
        return 0
    }
}
