/*
 * Holds a coordinate pair that Gson fills from the JSON keys lat and lon, and makes it Parcelable
 * so it can be written to a Parcel and rebuilt from one.
 */
package com.mirodex.melvolin.model.frontend

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Location(@SerializedName("lat") val latitude: Double,
                    @SerializedName("lon") val longitude: Double): Parcelable {

    /**
     * Reads latitude and then longitude, the same order writeToParcel writes them in; if either
     * side changed its order, the two coordinates would come back swapped.
     */
    constructor(parcel: Parcel) : this(
            parcel.readDouble(),
            parcel.readDouble()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Location> = object : Parcelable.Creator<Location> {
            override fun createFromParcel(parcel: Parcel): Location {
                return Location(parcel)
            }

            override fun newArray(size: Int): Array<Location?> {
                return arrayOfNulls(size)
            }
        }
    }
}
