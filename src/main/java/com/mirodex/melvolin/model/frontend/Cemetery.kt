/*
 * Holds one cemetery record that Gson can fill from JSON, where two fields also accept alternate
 * keys, and that can be passed between Android components as a Parcelable. getId and getName
 * expose it as a list item. Two helpers build display text: a plural-aware count line, and a
 * location label that falls back step by step. The Parcel constructor reads values in exactly the
 * order writeToParcel writes them, so the two must change together.
 */
package com.mirodex.melvolin.model.frontend

import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable
import com.mirodex.melvolin.R
import com.mirodex.melvolin.model.ParsableListItem
import com.google.gson.annotations.SerializedName

data class Cemetery(
    val cemeteryId: Int = 0,
    @SerializedName(value = "name", alternate = ["cemeteryName"]) val cemeteryName: String = "",
    val cemeteryDescription: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val streetAddress: String? = null,
    val streetZip: String? = null,
    val phone: String? = null,
    val publicNote: String? = null,
    @SerializedName(value = "approxInterments", alternate = ["approxMemorials"]) val approxInterments: Int? = null,
    val approxPhotoRequests: Int? = null,
    val countryName: String? = null,
    val stateName: String? = null,
    val countyName: String? = null,
    val cityName: String? = null,
    val noMorePhotos: Boolean = false,
    val alias: List<String>? = null,
    val photos: List<String>? = null,
    val url: String? = null,
    val transcriptionCount: TranscriptionCount? = null,
    var expandedPhotos: List<Photo>? = null,
    var myCem: Boolean? = null,

    var locationName: String? = null,
    var location: Location? = null,
) : Parcelable, ParsableListItem {

    override fun getId(): String = cemeteryId.toString()

    override fun getName(): String = cemeteryName

    fun getCemeteryDescriptionCounts(resources: Resources): String {
        // Missing counts are treated as zero so getQuantityString always gets an Int for both the
        // plural choice and the formatted number.
        val safeNumMemorials = approxInterments ?: 0
        val numPhotoRequests = approxPhotoRequests ?: 0
        val primaryCount = resources.getQuantityString(
            R.plurals.cemetery_memorials,
            safeNumMemorials,
            safeNumMemorials
        )
        // The photo-request part is added only for a positive count. For example, 120 memorials
        // and 3 requests give the memorials text, then " • ", then the requests text; null or 0
        // requests give the memorials text alone.
        return if (approxPhotoRequests == null || approxPhotoRequests <= 0) primaryCount
            else primaryCount + " • " +
            resources.getQuantityString(
                R.plurals.cemetery_photo_requests,
                numPhotoRequests,
                numPhotoRequests)

    }

    // Uses the location name if set, otherwise the city, otherwise a county/state string.
    fun getCemeteryLocationString(): String {
        locationName?.let {
            if(it.isNotBlank()) {
                return it
            }
        }
        // Any non-null cityName is returned as is, even when it is blank.
        cityName?.apply { return this }
        // The comma goes in only when both parts are non-blank. County "Kent" with state "Ohio"
        // gives "Kent, Ohio", county "Kent" with no state gives "Kent", and neither gives "".
        return StringBuilder("")
            .append(countyName ?: "")
            .append(if (countyName.isNullOrBlank() || stateName.isNullOrBlank()) "" else ", ")
            .append(stateName ?: "")
            .toString()
    }

    /**
     * expandedPhotos is never written, so it always comes back null. A null transcriptionCount or
     * location comes back as a zeroed default object, and a null myCem comes back as false.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readParcelable(TranscriptionCount::class.java.classLoader)
            ?: TranscriptionCount(0, 0),
        null,
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readParcelable(Location::class.java.classLoader) ?: Location(0.0, 0.0)
    ) {

    }

    /**
     * Nullable numbers use writeValue so that null survives the round trip, which matches the
     * readValue calls and safe casts in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(cemeteryId)
        parcel.writeString(cemeteryName)
        parcel.writeString(cemeteryDescription)
        parcel.writeValue(latitude)
        parcel.writeValue(longitude)
        parcel.writeString(streetAddress)
        parcel.writeString(streetZip)
        parcel.writeString(phone)
        parcel.writeString(publicNote)
        parcel.writeValue(approxInterments)
        parcel.writeValue(approxPhotoRequests)
        parcel.writeString(countryName)
        parcel.writeString(stateName)
        parcel.writeString(countyName)
        parcel.writeString(cityName)
        parcel.writeByte(if (noMorePhotos) 1 else 0)
        parcel.writeStringList(alias)
        parcel.writeStringList(photos)
        parcel.writeString(url)
        parcel.writeParcelable(transcriptionCount, 0)
        // Both null and false are written as 0.
        parcel.writeByte(if (myCem == true) 1 else 0)
        parcel.writeString(locationName)
        parcel.writeParcelable(location, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * The -1 id and zeroed coordinates mark a temporary entry that is shown before real data
         * arrives.
         */
        @JvmField
        val PLACEHOLDER = Cemetery(cemeteryId=-1, cemeteryName="-- Loading --",
            latitude = 0.0, longitude = 0.0, transcriptionCount = TranscriptionCount(0, 0))
        @JvmField
        val CREATOR = object : Parcelable.Creator<Cemetery> {
            override fun createFromParcel(parcel: Parcel): Cemetery {
                return Cemetery(parcel)
            }
            override fun newArray(size: Int): Array<Cemetery?> {
                return arrayOfNulls(size)
            }
        }
    }
}
