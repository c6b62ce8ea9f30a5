/*
 * GeoPlace is a named place with coordinates that Gson can deserialize and Android can pass as a
 * Parcelable. Two special places both have an empty idFieldName and differ by geoPlaceId: -1 means
 * any location and -2 means the current location. The companion factories build these places, and
 * isAnyLocation and isCurrentLocation recognize them.
 */
package com.mirodex.melvolin.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.mirodex.melvolin.R
import com.google.gson.annotations.SerializedName

data class GeoPlace(
        @field:SerializedName("id")
        val geoPlaceId: Int,
        val geoPlace: String,
        val idFieldName: String,
        var latitude: Double,
        var longitude: Double): Parcelable, ParsableListItem {

    override fun getId(): String
        = geoPlaceId.toString()

    override fun getName(): String
        = geoPlace

    /**
     * Must read in writeToParcel's order: an int, two strings, then two doubles; a null string
     * becomes empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readDouble(),
        parcel.readDouble())

    val isAnyLocation: Boolean
        get() {
            return -1 == geoPlaceId && "" == idFieldName
        }

    val isCurrentLocation: Boolean
        get() {
            return -2 == geoPlaceId && "" == idFieldName
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(geoPlaceId)
        parcel.writeString(geoPlace)
        parcel.writeString(idFieldName)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GeoPlace> = object : Parcelable.Creator<GeoPlace> {
            override fun createFromParcel(parcel: Parcel): GeoPlace {
                return GeoPlace(parcel)
            }

            override fun newArray(size: Int): Array<GeoPlace?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * The label comes from string resources, so it follows the app's locale; the coordinates
         * start at 0.0 and, being var, can be set later.
         */
        fun getAnyLocation(context: Context): GeoPlace {
            val anyLoc = context.resources.getString(R.string.any_location)
            return GeoPlace(-1, anyLoc, "", 0.0, 0.0)
        }

        fun getCurrentLocation(context: Context): GeoPlace {
            val currLocation = context.resources.getString(R.string.location_current)
            return GeoPlace(-2, currLocation, "", 0.0, 0.0)
        }
    }

}
