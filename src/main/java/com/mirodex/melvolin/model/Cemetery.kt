/*
 * Describes a cemetery that Gson parses from JSON, where several fields accept alternate key
 * names, and lets it pass between Android components as a Parcelable. The secondary constructor
 * must read fields in exactly the order writeToParcel writes them. Memorials and photos are
 * skipped both ways and come back null. Display helpers build a location line from city, county
 * and state, and a count line from plural resources. PLACEHOLDER, with id -1, marks a row still
 * loading.
 */
package com.mirodex.melvolin.model

import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable
import com.mirodex.melvolin.R
import com.mirodex.melvolin.model.frontend.Photo
import com.google.gson.annotations.SerializedName

data class Cemetery(
  val cemeteryId: Int = 0,
  val cemeteryName: String = "",
  @SerializedName(value = "latitude", alternate = ["cemeteryLatitude"]) val latitude: Double = 0.0,
  @SerializedName(
    value = "longitude",
    alternate = ["cemeteryLongitude"]
  ) val longitude: Double = 0.0,
  @SerializedName(
    value = "approxInterments",
    alternate = ["approxMemorials"]
  ) val approxInterments: Int = 0,
  val streetAddress: String = "",
  val streetZip: String = "",
  val hasPhoto: Boolean = false,
  val directions: String = "",
  val phone: String = "",
  val publicNote: String = "",
  val approxPhotoRequests: Int = 0,
  @SerializedName(
    value = "countryName",
    alternate = ["cemeteryCountry", "cemeteryCountryName"]
  ) val countryName: String? = "",
  @SerializedName(
    value = "stateName",
    alternate = ["cemeteryState", "cemeteryStateName"]
  ) val stateName: String? = "",
  @SerializedName(
    value = "countyName",
    alternate = ["cemeteryCounty", "cemeteryCountyName"]
  ) val countyName: String? = "",
  @SerializedName(
    value = "cityName",
    alternate = ["cemeteryCity", "cemeteryCityName"]
  ) val cityName: String? = "",
  val URL: String = "",
  var alsoKnownAs: List<String>? = null,
  // memorials and photos are not written to the parcel
  var memorials: List<MemorialDetails>? = null,
  var photos: List<Photo>? = null
) : Parcelable, ParsableListItem {

  /**
   * Any null string that was written comes back as an empty string here, and memorials and photos
   * are always null.
   */
  constructor(parcel: Parcel) : this(
    parcel.readInt(),
    parcel.readString() ?: "",
    parcel.readDouble(),
    parcel.readDouble(),
    parcel.readInt(),
    parcel.readString() ?: "",
    parcel.readString() ?: "",
    parcel.readByte() != 0.toByte(),
    parcel.readString() ?: "",
    parcel.readString() ?: "",
    parcel.readString() ?: "",
    parcel.readInt(),
    parcel.readString() ?: "",
    parcel.readString() ?: "",
    parcel.readString() ?: "",
    parcel.readString() ?: "",
    parcel.readString() ?: "",
    parcel.createStringArrayList(),
    null,
    null
  )

  override fun getId(): String
    = cemeteryId.toString()

  override fun getName(): String
    = cemeteryName

  /**
   * Adds ", " only after a non-blank city or county; for example, city Springfield, county null
   * and state IL gives "Springfield, IL".
   */
  val cemeteryLocationString
    get() = (cityName ?: "") + "${if (cityName.isNullOrBlank()) "" else ", "}" +
            "${countyName ?: ""}${if (countyName.isNullOrBlank()) "" else ", "}" +
            "${stateName ?: ""}"

  fun getCemeteryDescriptionCounts(resources: Resources): String {
    // The count is passed both to pick the plural form and as the format argument.
    var result = resources.getQuantityString(R.plurals.cemetery_memorials, approxInterments, approxInterments)
    // The bullet and photo-request phrase are appended only when there is at least one request;
    // for example, 120 memorials and 3 requests give both phrases joined by " • ".
    if (approxPhotoRequests > 0) {
      result = "$result \u2022 "

      result += resources.getQuantityString(R.plurals.cemetery_photo_requests, approxPhotoRequests, approxPhotoRequests)
    }
    return result
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * The write order must match the Parcel constructor field for field, so any new field needs the
   * same position in both.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(cemeteryId)
    parcel.writeString(cemeteryName)
    parcel.writeDouble(latitude)
    parcel.writeDouble(longitude)
    parcel.writeInt(approxInterments)
    parcel.writeString(streetAddress)
    parcel.writeString(streetZip)
    parcel.writeByte(if (hasPhoto) 1 else 0)
    parcel.writeString(directions)
    parcel.writeString(phone)
    parcel.writeString(publicNote)
    parcel.writeInt(approxPhotoRequests)
    parcel.writeString(countryName)
    parcel.writeString(stateName)
    parcel.writeString(countyName)
    parcel.writeString(cityName)
    parcel.writeString(URL)
    // createStringArrayList in the constructor reads this back, and a null list comes back as
    // null.
    parcel.writeStringList(alsoKnownAs)
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<Cemetery> {
      override fun createFromParcel(parcel: Parcel): Cemetery {
        return Cemetery(parcel)
      }

      override fun newArray(size: Int): Array<Cemetery?> {
        return arrayOfNulls(size)
      }
    }

    @JvmField
    val PLACEHOLDER = Cemetery(
      cemeteryId = -1,
      cemeteryName = "-- Loading --"
    )
  }

}
