/*
 * Holds a search by coordinates and radius, optionally narrowed by a cemetery name or a previously
 * searched place, and carries it through a Parcel. Two predicates classify the criteria from the
 * blank state of the string fields and the radius.
 */
package com.mirodex.melvolin.model

import android.os.Parcel
import android.os.Parcelable

data class CemeteryRadiusSearchCriteria(
    val latitude: Double,
    val longitude: Double,
    val radius: Int,
    val cemeteryName: String = "",
    val lastSearchGeoPlaceFieldName: String = "",
    val lastSearchGeoPlaceId: String = ""
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CemeteryRadiusSearchCriteria> {
            override fun createFromParcel(parcel: Parcel): CemeteryRadiusSearchCriteria {
                return CemeteryRadiusSearchCriteria(parcel)
            }

            override fun newArray(size: Int): Array<CemeteryRadiusSearchCriteria?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * True only when all three string fields are blank, for example criteria built from
     * coordinates and radius alone.
     */
    fun isCurrentLocation(): Boolean {
        return cemeteryName.isBlank() && lastSearchGeoPlaceFieldName.isBlank() && lastSearchGeoPlaceId.isBlank()
    }

    /**
     * True when a cemetery name is given or the radius is exactly 50, so a blank name with radius
     * 10 yields false.
     */
    fun isSearch(): Boolean {
        return !cemeteryName.isBlank() || radius == 50
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: two doubles, an int, then three
     * strings, with null strings turned into empty ones.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeInt(radius)
        parcel.writeString(cemeteryName)
        parcel.writeString(lastSearchGeoPlaceFieldName)
        parcel.writeString(lastSearchGeoPlaceId)
    }

    override fun describeContents(): Int {
        return 0
    }
}
