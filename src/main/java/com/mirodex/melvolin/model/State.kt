/*
 * Describes a state by id, name and abbreviation, serves it as a list item through getId and
 * getName, and round-trips it through an Android Parcel in the order Int, String, String.
 */
package com.mirodex.melvolin.model

import android.os.Parcel
import android.os.Parcelable

data class State(val stateId: Int, val stateName: String, val stateAbbrev: String) : Parcelable, ParsableListItem {
    override fun getId(): String
        = stateId.toString()

    override fun getName(): String
        = stateName

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(stateId)
        parcel.writeString(stateName)
        parcel.writeString(stateAbbrev)
    }

    override fun describeContents(): Int { return 0 }

    companion object {
        @JvmField
        val NONE = State(0, "None", "")

        /**
         * Both NONE and makeEmptyState give id 0 and an empty abbreviation; makeEmptyState only
         * swaps the name, so makeEmptyState("Any") yields getId() "0" and getName() "Any".
         */
        fun makeEmptyState(renderedName: String) : State {
            return State(0, renderedName, "")
        }

        @JvmField
        val CREATOR : Parcelable.Creator<State> = object : Parcelable.Creator<State> {
            override fun createFromParcel(parcel: Parcel) : State {
                return State(parcel)
            }

            override fun newArray(size: Int): Array<State?> {
                return arrayOfNulls(size)
            }
        }
    }

    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString() ?: "",
            parcel.readString() ?: "") {
    }
}
