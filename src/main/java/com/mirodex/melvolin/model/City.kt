/*
 * Models a city by numeric id and name. It can be parcelled, and as a list item it reports its id
 * as text and its name for display.
 */
package com.mirodex.melvolin.model

import android.os.Parcel
import android.os.Parcelable

data class City(
    val cityId: Int,
    val cityName: String
) : Parcelable, ParsableListItem {
    companion object {
        /**
         * Builds a placeholder with id 0 that carries only a display name, so getId() returns "0"
         * for it.
         */
        fun makeEmptyCity(renderedName: String): City {
            return City(0, renderedName)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<City> {
            override fun createFromParcel(parcel: Parcel): City {
                return City(parcel)
            }

            override fun newArray(size: Int): Array<City?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun getId(): String
        = cityId.toString()

    override fun getName(): String
        = cityName

    /**
     * Reads the int before the string, matching writeToParcel.
     */
    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readString() ?: "") {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(cityId)
        parcel.writeString(cityName)
    }

    override fun describeContents(): Int {
        return 0
    }
}
