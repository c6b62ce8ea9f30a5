/*
 * A location suggestion that acts as a list item, with its id taken from the payload and its name
 * taken from the text, and that can be sent through a Parcel. The companion builds two fixed
 * entries whose labels come from string resources and whose payload ids are preset.
 */
package com.mirodex.melvolin.model.frontend

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import com.mirodex.melvolin.R
import com.mirodex.melvolin.model.ParsableListItem

data class LocationTypeAhead(
    val text: String,
    val score: Int,
    val payload: LocationTypeAheadPayload
) : ParsableListItem, Parcelable {

    override fun getId(): String
        = payload.id

    override fun getName(): String
        = text

    /**
     * Builds an entry with score 0 from a bare location id.
     */
    constructor(text: String, locationId: String) : this(text, 0, LocationTypeAheadPayload(locationId))

    /**
     * Reads the fields in the order writeToParcel writes them: text, score, then payload id. A
     * null string is read back as empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readInt(),
        LocationTypeAheadPayload(parcel.readString() ?: "")
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeInt(score)
        // Only the payload id is written, so the payload is rebuilt from that single string on
        // read.
        parcel.writeString(payload.id)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocationTypeAhead> = object : Parcelable.Creator<LocationTypeAhead> {
            override fun createFromParcel(parcel: Parcel): LocationTypeAhead {
                return LocationTypeAhead(parcel)
            }

            override fun newArray(size: Int): Array<LocationTypeAhead?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * The label is localized through resources, while the payload id stays the same on every
         * call.
         */
        fun getAnyLocation(context: Context): LocationTypeAhead {
            val label = context.resources.getString(R.string.any_location)
            val payloadId = "any_-1"

            return LocationTypeAhead(label, 0, LocationTypeAheadPayload(payloadId))
        }

        fun getCurrentLocation(context: Context): LocationTypeAhead {
            val label = context.resources.getString(R.string.location_current)
            val payloadId = "current_-2"

            return LocationTypeAhead(label, 0, LocationTypeAheadPayload(payloadId))
        }
    }
}
