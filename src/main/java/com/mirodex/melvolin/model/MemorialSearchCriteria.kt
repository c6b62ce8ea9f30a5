/*
 * Lets a memorial search's twelve nullable strings travel in a Bundle or Intent as a Parcelable.
 * writeToParcel writes the fields in declaration order, the Parcel constructor reads them back in
 * that same order, and CREATOR is the entry Android uses to rebuild the object.
 */
package com.mirodex.melvolin.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A memorial search as typed on the search screen: names, years with their before/exact/after filters,
 * the four place-level ids and the place id the location view picked. Empty strings mean "not set".
 */
data class MemorialSearchCriteria(val lastName: String?, val firstName: String?, val middleName: String?,
                                  val birthYear: String?, val birthYearFilter: String?,
                                  val deathYear: String?, val deathYearFilter: String?,
                                  val countryId: String?, val stateId: String?, val countyId: String?, val cityId: String?,
                                  val locationId: String?) : Parcelable {

    /**
     * The reads must match writeToParcel one for one; a field added on one side only shifts every
     * later value.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order here is the read order of the Parcel constructor; null values are written and
        // come back as null.
        for (value in arrayOf(lastName, firstName, middleName, birthYear, birthYearFilter, deathYear, deathYearFilter,
                countryId, stateId, countyId, cityId, locationId)) {
            parcel.writeString(value)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MemorialSearchCriteria> = object : Parcelable.Creator<MemorialSearchCriteria> {
            // Rebuilds through the Parcel constructor.
            override fun createFromParcel(parcel: Parcel): MemorialSearchCriteria = MemorialSearchCriteria(parcel)
            override fun newArray(size: Int): Array<MemorialSearchCriteria?> = arrayOfNulls(size)
        }
    }
}
