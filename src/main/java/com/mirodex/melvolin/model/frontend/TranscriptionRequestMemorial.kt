package com.mirodex.melvolin.model.frontend

import android.os.Parcel
import android.os.Parcelable

/**
 * One person read from a transcribed photo, sent in `TranscriptionRequest.memorials`. memorialId is
 * set when the person is an existing memorial (0 = create one); indexValue is the row's place in the
 * request, which the server's duplicate records point back to. Date parts are numbers (null or 0 = unknown).
 * The place ids are those of MunicipalitySpinnersView.getLocationId (e.g. "city_12").
 */
data class TranscriptionRequestMemorial(
    val memorialId: Int = 0,
    val firstName: String? = null,
    val middleName: String? = null,
    val lastName: String? = null,
    val birthDay: Int? = null,
    val birthMonth: Int? = null,
    val birthYear: Int? = null,
    val deathDay: Int? = null,
    val deathMonth: Int? = null,
    val deathYear: Int? = null,
    val indexValue: Int = 0,
    val birthLocationId: String? = null,
    val deathLocationId: String? = null,
    val inscription: String? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readValue(null) as Int?, parcel.readValue(null) as Int?, parcel.readValue(null) as Int?,
            parcel.readValue(null) as Int?, parcel.readValue(null) as Int?, parcel.readValue(null) as Int?, parcel.readInt(),
            parcel.readString(), parcel.readString(), parcel.readString())

    /** First, middle and last name joined by single spaces, blank parts skipped. */
    fun formatName(): String = listOf(firstName, middleName, lastName).filter { !it.isNullOrBlank() }.joinToString(" ") { it!!.trim() }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(memorialId)
        for (value in arrayOf(firstName, middleName, lastName)) {
            parcel.writeString(value)
        }
        for (value in arrayOf(birthDay, birthMonth, birthYear, deathDay, deathMonth, deathYear)) {
            parcel.writeValue(value)
        }
        parcel.writeInt(indexValue)
        parcel.writeString(birthLocationId)
        parcel.writeString(deathLocationId)
        parcel.writeString(inscription)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TranscriptionRequestMemorial> = object : Parcelable.Creator<TranscriptionRequestMemorial> {
            override fun createFromParcel(parcel: Parcel): TranscriptionRequestMemorial = TranscriptionRequestMemorial(parcel)
            override fun newArray(size: Int): Array<TranscriptionRequestMemorial?> = arrayOfNulls(size)
        }
    }
}
