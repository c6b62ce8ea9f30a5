/*
 * Bundles up to five optional change requests into one Parcelable so they can travel in an Android
 * Parcel, and a null slot means there is no edit of that kind. writeToParcel stores the five slots
 * in declared order. The Parcel constructor, reached through CREATOR, reads them back in that same
 * order.
 */
package com.mirodex.melvolin.model.frontend

import android.os.Parcel
import android.os.Parcelable

data class PendingEditRequest(val nameEditRequest: NameChanges?,
                              val plotRequest: PlotChanges?,
                              val birthDeathEditRequest: BirthDeathChanges?,
                              val relationshipEditRequest: RelationshipChanges?,
                              val markerTranscriptionEditRequest: MarkerTranscriptionChanges?) : Parcelable {

    /**
     * Reads must follow the order used in writeToParcel, because swapping either side would load
     * one request's data into another slot.
     */
    constructor(parcel: Parcel) : this(
            parcel.readParcelable(NameChanges::class.java.classLoader),
            parcel.readParcelable(PlotChanges::class.java.classLoader),
            parcel.readParcelable(BirthDeathChanges::class.java.classLoader),
            parcel.readParcelable(RelationshipChanges::class.java.classLoader),
            parcel.readParcelable(MarkerTranscriptionChanges::class.java.classLoader)) {
    }

    /**
     * True if any slot is set: with only plotRequest non-null it gives true, and with all five
     * null it gives false.
     */
    fun hasPendingEdits() : Boolean {
        return this.nameEditRequest != null || this.plotRequest != null || this.birthDeathEditRequest != null || this.relationshipEditRequest != null || this.markerTranscriptionEditRequest != null
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(nameEditRequest, flags)
        parcel.writeParcelable(plotRequest, flags)
        parcel.writeParcelable(birthDeathEditRequest, flags)
        parcel.writeParcelable(relationshipEditRequest, flags)
        parcel.writeParcelable(markerTranscriptionEditRequest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PendingEditRequest> {
        override fun createFromParcel(parcel: Parcel): PendingEditRequest {
            return PendingEditRequest(parcel)
        }

        override fun newArray(size: Int): Array<PendingEditRequest?> {
            return arrayOfNulls(size)
        }
    }
}
