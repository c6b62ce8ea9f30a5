/*
 * Describes a virtual cemetery that Gson maps from JSON and Android passes between components as a
 * Parcelable; through getId and getName it also acts as a parsable list item.
 */
package com.mirodex.melvolin.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class VirtualCemetery (
    val virtualCemeteryId: Int,

    @SerializedName("name")
    var cemeteryName: String,

    var isPublic: Boolean,

    @SerializedName("hasMemorial")
    var containsMemorial: Boolean,

    val memorialCount: Int
) : Parcelable, ParsableListItem {
    /**
     * Sets the id to 0, containsMemorial to false and memorialCount to 0.
     */
    constructor(cemeteryName: String, isPublic: Boolean) : this(
        0, cemeteryName, isPublic, false, 0
    )

    constructor(virtualCemeteryId: Int, cemeteryName: String, isPublic: Boolean) : this(
        virtualCemeteryId, cemeteryName, isPublic, false, 0
    )

    override fun getId(): String
        = virtualCemeteryId.toString()

    override fun getName(): String
        = cemeteryName

    /**
     * Reads in the exact order writeToParcel writes; each boolean travels as one byte where any
     * nonzero byte means true, and a null name becomes empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(virtualCemeteryId)
        parcel.writeString(name)
        parcel.writeByte(if (isPublic) 1 else 0)
        parcel.writeByte(if (containsMemorial) 1 else 0)
        parcel.writeInt(memorialCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable machinery looks
         * up by reflection.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<VirtualCemetery> {
            override fun createFromParcel(parcel: Parcel): VirtualCemetery {
                return VirtualCemetery(parcel)
            }

            override fun newArray(size: Int): Array<VirtualCemetery?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Shared entry with id -1, so getId returns "-1" for it.
         */
        @JvmField
        val PLACEHOLDER = VirtualCemetery(-1, "-- Loading --", true, false, 0)
    }
}
