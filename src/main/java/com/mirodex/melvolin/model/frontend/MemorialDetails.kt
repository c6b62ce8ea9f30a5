/*
 * Holds one memorial's details as a flat record of nullable fields, three of which carry Gson key
 * names, and lets it travel as an Android Parcelable or become the backend model of the same
 * simple name. writeToParcel and the Parcel constructor write and read every field in one fixed
 * order. Because that order is a shared contract, any added, removed or reordered field must
 * change in both places in step. The name property derives a display string from the name parts
 * alone. The companion's converters copy each field into a new
 * com.mirodex.melvolin.model.MemorialDetails, replacing nulls with empty, zero or false values.
 */
package com.mirodex.melvolin.model.frontend

import android.os.Parcel
import android.os.Parcelable
import app.support.TextUtils
import com.mirodex.melvolin.model.PhotoRequestStatus
import com.mirodex.melvolin.model.Relationship
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable even though its default is not, so JSON nulls or Parcel nulls can still
 * land here and readers must handle them. memorialId is the only non-null field and defaults to
 * -1. canEdit is the only val, so it can be set only through a constructor. Only disposition,
 * latitude and longitude have explicit Gson key names; the remaining fields carry no annotation.
 */
data class MemorialDetails(var memorialId: Int = -1,
                           var fullName: String? = "",
                           var prefix: String? = "",
                           var prename: String? = "",
                           var firstName: String? = "",
                           var nickName: String? = "",
                           var middleName: String? = "",
                           var maidenName: String? = "",
                           var lastName: String? = "",
                           var suffix: String? = "",
                           var otherName: String? = "",
                           var firstOrig: String? = "",
                           var lastOrig: String? = "",
                           var fileName: String? = "",
                           var biography: String? = "",
                           var militaryRank: String? = "",
                           var militaryBranch: String? = "",
                           var birthDay: Int? = 0,
                           var birthMonth: Int? = 0,
                           var birthYear: Int? = 0,
                           var deathDay: Int? = 0,
                           var deathMonth: Int? = 0,
                           var deathYear: Int? = 0,
                           var birthCountryId: String? = "",
                           var birthCountryAbbrev: String? = "",
                           var birthCountryName: String? = "",
                           var birthStateId: String? = "",
                           var birthStateName: String? = "",
                           var birthCountyId: Int? = 0,
                           var birthCountyName: String? = "",
                           var birthCityId: Int? = 0,
                           var birthCityName: String? = "",
                           var deathCountryId: String? = "",
                           var deathCountryAbbrev: String? = "",
                           var deathCountryName: String? = "",
                           var deathStateId: String? = "",
                           var deathStateName: String? = "",
                           var deathCountyId: Int? = 0,
                           var deathCountyName: String? = "",
                           var deathCityId: Int? = 0,
                           var deathCityName: String? = "",
                           var isFamous: Boolean? = false,
                           var maPersonId: Int? = 0,
                           var paPersonId: Int? = 0,
                           var countryId: Int? = 0,
                           var cemeteryCountryAbbrev: String? = "",
                           var publicNote: String? = "",
                           var stillLiving: Boolean? = false,
                           var cemeteryId: Int? = 0,
                           var cemeteryName: String? = "",
                           var cemeteryCityName: String? = "",
                           var cemeteryCountyName: String? = "",
                           var cemeteryStateName: String? = "",
                           var cemeteryCountryName: String? = "",
                           var cemeteryHasPhoto: Boolean? = false,
                           var markerTranscription: String? = "",
                           var isCenotaph: Boolean? = false,
                           var longPlot: String? = "",
                           @SerializedName("disposition")
                           var dispositionDetails: String? = "",
                           var dispositionLong: String? = "",
                           var ashDistLocName: String? = "",
                           @SerializedName("latitude")
                           var intermentLatitude: Double? = 0.toDouble(),
                           @SerializedName("longitude")
                           var intermentLongitude: Double? = 0.toDouble(),
                           var formattedDate: String? = "",
                           var intermentHasPhoto: Boolean? = false,
                           var personHasPhoto: Boolean? = false,
                           var noMoreFlowers: String? = "",
                           var noMorePhotos: Boolean? = false,
                           var contributorId: Int? = 0,
                           var creatorContributorId: Int? = 0,
                           var publicName: String? = "",
                           var contributorMemorialId: Int? = 0,
                           var bioPublicName: String? = "",
                           var creatorPublicName: String? = "",
                           var bioContributorId: Int? = 0,
                           var allowNewPhoto: Int? = 0,
                           var cemeteryLatitude: Double? = 0.toDouble(),
                           var cemeteryLongitude: Double? = 0.toDouble(),
                           var cemeteryStreetAddress: String? = "",
                           var cemeteryStreetZip: String? = "",
                           var cemeteryPhone: String? = "",
                           var cemeteryPublicNote: String? = "",
                           var cemeteryWebLink: String? = "",
                           val canEdit: Boolean? = false,
                           var approxProblemNotes: String? = "",
                           var notes: String? = "",
                           var photos: MutableList<Photo>? = null,
                           var relationships: MutableList<Relationship>? = null,
                           var photoRequests: MutableList<com.mirodex.melvolin.model.PhotoRequest>? = null,
                           var photoRequest: PhotoRequestStatus? = null,
                           var claimedBy: String? = "",
                           var photoRequestNotes: Boolean? = false) :Parcelable{
    // Formatted as "Last, First Middle, Suffix"
    val name: String
        get() {
            // The first name and middle name are built first, then the suffix is added, and only
            // at the end is the last name put in front of the result.
            val tempName = StringBuilder()
            tempName.append(if (firstName.isNullOrBlank()) "" else "$firstName ")
                    .append(if (middleName.isNullOrBlank()) "" else middleName)
            // Drops the trailing space added after the first name when the middle name is blank.
            // For example, firstName "John" with no middle name gives "John " and is cut back to
            // "John", so a later suffix reads "John, Jr" rather than "John , Jr".
            tempName.setLength(tempName.trimEnd().length)
            // The trim applies to the whole ", suffix" string, so only trailing whitespace of the
            // suffix goes away; the leading comma and space stay.
            tempName.append(if (suffix.isNullOrBlank()) "" else ", $suffix".trim())
            // The ", " separator is added only when both the last name and the rest are non-blank.
            // For example, "Smith" with first "John", middle "Paul" and suffix "Jr" gives "Smith,
            // John Paul, Jr", while a blank last name gives "John Paul, Jr" with no leading comma.
            // The joined text passes through TextUtils.fromHtmlText and is then turned into a
            // String.
            return TextUtils.fromHtmlText((lastName ?: "") + (if (lastName.isNullOrBlank() || tempName.isBlank()) "" else ", ") + tempName).toString()
        }

    // Reads the fields in exactly the order writeToParcel writes them, and each read matches its
    // write. readValue with an as? cast restores a boxed value or null. readInt is used only for
    // memorialId, birthCityId and deathCityId. A single mismatched position would shift every
    // later read onto the wrong field.
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(Photo.CREATOR),
        parcel.createTypedArrayList(Relationship.CREATOR),
        parcel.createTypedArrayList(com.mirodex.melvolin.model.PhotoRequest.CREATOR),
        PhotoRequestStatus.fromString(parcel.readString() ?: ""),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean) {
    }



    // Writes every field in constructor order; this order must stay identical to the Parcel
    // constructor's reads.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // memorialId is non-null, so it is written as a plain int and read back with readInt.
        parcel.writeInt(memorialId)
        parcel.writeString(fullName)
        parcel.writeString(prefix)
        parcel.writeString(prename)
        parcel.writeString(firstName)
        parcel.writeString(nickName)
        parcel.writeString(middleName)
        parcel.writeString(maidenName)
        parcel.writeString(lastName)
        parcel.writeString(suffix)
        parcel.writeString(otherName)
        parcel.writeString(firstOrig)
        parcel.writeString(lastOrig)
        parcel.writeString(fileName)
        parcel.writeString(biography)
        parcel.writeString(militaryRank)
        parcel.writeString(militaryBranch)
        // writeValue keeps a null Int distinct from 0; the constructor reads it back with
        // readValue and an as? Int cast.
        parcel.writeValue(birthDay)
        parcel.writeValue(birthMonth)
        parcel.writeValue(birthYear)
        parcel.writeValue(deathDay)
        parcel.writeValue(deathMonth)
        parcel.writeValue(deathYear)
        parcel.writeString(birthCountryId)
        parcel.writeString(birthCountryAbbrev)
        parcel.writeString(birthCountryName)
        parcel.writeString(birthStateId)
        parcel.writeString(birthStateName)
        parcel.writeValue(birthCountyId)
        parcel.writeString(birthCountyName)
        // A null birthCityId is written as 0, so after a round trip through a Parcel it comes back
        // as 0 rather than null.
        parcel.writeInt(birthCityId ?: 0)
        parcel.writeString(birthCityName)
        parcel.writeString(deathCountryId)
        parcel.writeString(deathCountryAbbrev)
        parcel.writeString(deathCountryName)
        parcel.writeString(deathStateId)
        parcel.writeString(deathStateName)
        parcel.writeValue(deathCountyId)
        parcel.writeString(deathCountyName)
        // Same as birthCityId: a null deathCityId becomes 0 once read back.
        parcel.writeInt(deathCityId ?: 0)
        parcel.writeString(deathCityName)
        // Booleans go through writeValue so that a null flag survives the round trip as null
        // instead of turning into false.
        parcel.writeValue(isFamous)
        parcel.writeValue(maPersonId)
        parcel.writeValue(paPersonId)
        parcel.writeValue(countryId)
        parcel.writeString(cemeteryCountryAbbrev)
        parcel.writeString(publicNote)
        parcel.writeValue(stillLiving)
        parcel.writeValue(cemeteryId)
        parcel.writeString(cemeteryName)
        parcel.writeString(cemeteryCityName)
        parcel.writeString(cemeteryCountyName)
        parcel.writeString(cemeteryStateName)
        parcel.writeString(cemeteryCountryName)
        parcel.writeValue(cemeteryHasPhoto)
        parcel.writeString(markerTranscription)
        parcel.writeValue(isCenotaph)
        parcel.writeString(longPlot)
        parcel.writeString(dispositionDetails)
        parcel.writeString(dispositionLong)
        parcel.writeString(ashDistLocName)
        // Coordinates are boxed Doubles written with writeValue, so a missing coordinate stays
        // null here; convertToMemorialDetails is where null becomes 0.0.
        parcel.writeValue(intermentLatitude)
        parcel.writeValue(intermentLongitude)
        parcel.writeString(formattedDate)
        parcel.writeValue(intermentHasPhoto)
        parcel.writeValue(personHasPhoto)
        parcel.writeString(noMoreFlowers)
        parcel.writeValue(noMorePhotos)
        parcel.writeValue(contributorId)
        parcel.writeValue(creatorContributorId)
        parcel.writeString(publicName)
        parcel.writeValue(contributorMemorialId)
        parcel.writeString(bioPublicName)
        parcel.writeString(creatorPublicName)
        parcel.writeValue(bioContributorId)
        parcel.writeValue(allowNewPhoto)
        parcel.writeValue(cemeteryLatitude)
        parcel.writeValue(cemeteryLongitude)
        parcel.writeString(cemeteryStreetAddress)
        parcel.writeString(cemeteryStreetZip)
        parcel.writeString(cemeteryPhone)
        parcel.writeString(cemeteryPublicNote)
        parcel.writeString(cemeteryWebLink)
        // canEdit is written like the other nullable Booleans, and the constructor passes it back
        // positionally, which is how the val is restored.
        parcel.writeValue(canEdit)
        parcel.writeString(approxProblemNotes)
        parcel.writeString(notes)
        // The three lists are written with writeTypedList and rebuilt with createTypedArrayList
        // using each element type's CREATOR. A null list is written as a negative length and comes
        // back as null.
        parcel.writeTypedList(photos)
        parcel.writeTypedList(relationships)
        parcel.writeTypedList(photoRequests)
        // The status is stored as its asString() text, and a null status is written as an empty
        // string. The reading side passes that text to PhotoRequestStatus.fromString, so what a
        // missing status becomes depends on fromString.
        parcel.writeString(photoRequest?.asString() ?: "")
        parcel.writeString(claimedBy)
        // This is the last field written, so a new field goes either here and at the end of the
        // Parcel constructor, or at the same position in both.
        parcel.writeValue(photoRequestNotes)
    }

    // Returns 0 because no field holds a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MemorialDetails> = object : Parcelable.Creator<MemorialDetails> {
            // Delegates to the Parcel constructor, so all read-order rules apply here.
            override fun createFromParcel(parcel: Parcel): MemorialDetails {
                return MemorialDetails(parcel)
            }

            override fun newArray(size: Int): Array<MemorialDetails?> {
                // Returns an array of the requested size with every slot null, ready for the
                // framework to fill.
                return arrayOfNulls(size)
            }
        }

        /**
         * Converts each element with convertToMemorialDetails and keeps the input order. An empty
         * input gives an empty list, and each call returns a new list.
         */
        fun convertList(input: List<MemorialDetails>): List<com.mirodex.melvolin.model.MemorialDetails> {
            val backendModelList: MutableList<com.mirodex.melvolin.model.MemorialDetails> = mutableListOf()
            input.forEach {
                backendModelList.add(convertToMemorialDetails(it))
            }
            return backendModelList
        }
        /**
         * Builds a new backend model and sets each field from the input, mostly under the same
         * name. Null strings become "", null numbers become 0 or 0.0, and null flags become false.
         * The result is marked as coming from the frontend API.
         */
        fun convertToMemorialDetails(input: MemorialDetails): com.mirodex.melvolin.model.MemorialDetails {
            return com.mirodex.melvolin.model.MemorialDetails().apply {
                // No null fallback is needed because memorialId is non-null; an unset record
                // carries -1 through to the backend model.
                memorialId = input.memorialId
                fullName = input.fullName ?: ""
                prefix = input.prefix ?: ""
                prename = input.prename ?: ""
                firstName = input.firstName ?: ""
                nickName = input.nickName ?: ""
                middleName = input.middleName ?: ""
                maidenName = input.maidenName ?: ""
                lastName = input.lastName ?: ""
                suffix = input.suffix ?: ""
                otherName = input.otherName ?: ""
                firstOrig = input.firstOrig ?: ""
                lastOrig = input.lastOrig ?: ""
                // This is the one field whose name changes: fileName becomes the backend
                // thumbnailUrl, with null becoming "".
                thumbnailUrl = input.fileName ?: ""
                biography = input.biography ?: ""
                militaryRank = input.militaryRank ?: ""
                militaryBranch = input.militaryBranch ?: ""
                // Date parts that are missing become 0, so a 0 day, month or year in the backend
                // model can mean either missing or zero in the source.
                birthDay = input.birthDay ?: 0
                birthMonth = input.birthMonth ?: 0
                birthYear = input.birthYear ?: 0
                deathDay = input.deathDay ?: 0
                deathMonth = input.deathMonth ?: 0
                deathYear = input.deathYear ?: 0
                birthCountryId = input.birthCountryId ?: ""
                birthCountryAbbrev = input.birthCountryAbbrev ?: ""
                birthCountryName = input.birthCountryName ?: ""
                birthStateId = input.birthStateId ?: ""
                birthStateName = input.birthStateName ?: ""
                birthCountyId = input.birthCountyId ?: 0
                birthCountyName = input.birthCountyName ?: ""
                // birthCityId and deathCityId may already be 0 instead of null if this object came
                // through a Parcel, and both end up as 0 here either way.
                birthCityId = input.birthCityId ?: 0
                birthCityName = input.birthCityName ?: ""
                deathCountryId = input.deathCountryId ?: ""
                deathCountryAbbrev = input.deathCountryAbbrev ?: ""
                deathCountryName = input.deathCountryName ?: ""
                deathStateId = input.deathStateId ?: ""
                deathStateName = input.deathStateName ?: ""
                deathCountyId = input.deathCountyId ?: 0
                deathCountyName = input.deathCountyName ?: ""
                deathCityId = input.deathCityId ?: 0
                deathCityName = input.deathCityName ?: ""
                // The frontend isFamous maps to isFamous, as isCenotaph does below.
                isFamous = input.isFamous ?: false
                maPersonId = input.maPersonId ?: 0
                paPersonId = input.paPersonId ?: 0
                countryId = input.countryId ?: 0
                cemeteryCountryAbbrev = input.cemeteryCountryAbbrev ?: ""
                publicNote = input.publicNote ?: ""
                stillLiving = input.stillLiving ?: false
                cemeteryId = input.cemeteryId ?: 0
                cemeteryName = input.cemeteryName ?: ""
                cemeteryCityName = input.cemeteryCityName ?: ""
                cemeteryCountyName = input.cemeteryCountyName ?: ""
                cemeteryStateName = input.cemeteryStateName ?: ""
                cemeteryCountryName = input.cemeteryCountryName ?: ""
                cemeteryHasPhoto = input.cemeteryHasPhoto ?: false
                markerTranscription = input.markerTranscription ?: ""
                isCenotaph = input.isCenotaph ?: false
                longPlot = input.longPlot ?: ""
                // dispositionDetails was filled from the JSON key "disposition" through its
                // annotation; here it keeps its Kotlin name.
                dispositionDetails = input.dispositionDetails ?: ""
                dispositionLong = input.dispositionLong ?: ""
                ashDistLocName = input.ashDistLocName ?: ""
                // Null interment coordinates become 0.0, so a 0.0, 0.0 pair here can come from
                // either a real zero or a missing value.
                intermentLatitude = input.intermentLatitude ?: 0.0
                intermentLongitude = input.intermentLongitude ?: 0.0
                formattedDate = input.formattedDate ?: ""
                intermentHasPhoto = input.intermentHasPhoto ?: false
                personHasPhoto = input.personHasPhoto ?: false
                noMoreFlowers = input.noMoreFlowers ?: ""
                noMorePhotos = input.noMorePhotos ?: false
                contributorId = input.contributorId ?: 0
                creatorContributorId = input.creatorContributorId ?: 0
                publicName = input.publicName ?: ""
                contributorMemorialId = input.contributorMemorialId ?: 0
                bioPublicName = input.bioPublicName ?: ""
                creatorPublicName = input.creatorPublicName ?: ""
                bioContributorId = input.bioContributorId ?: 0
                // allowNewPhoto is an Int, not a Boolean, so a null value becomes 0.
                allowNewPhoto = input.allowNewPhoto ?: 0
                cemeteryLatitude = input.cemeteryLatitude ?: 0.0
                cemeteryLongitude = input.cemeteryLongitude ?: 0.0
                cemeteryStreetAddress = input.cemeteryStreetAddress ?: ""
                cemeteryStreetZip = input.cemeteryStreetZip ?: ""
                cemeteryPhone = input.cemeteryPhone ?: ""
                cemeteryPublicNote = input.cemeteryPublicNote ?: ""
                cemeteryWebLink = input.cemeteryWebLink ?: ""
                // canEdit is a val on this side, but it is set on the backend model just like the
                // var fields.
                canEdit = input.canEdit ?: false
                approxProblemNotes = input.approxProblemNotes ?: ""
                notes = input.notes ?: ""
                // The photo, relationship and photo request lists are passed along without any
                // null replacement, unlike the scalar fields, so they can still be null in the
                // backend model.
                photos = input.photos
                relationships = input.relationships
                photoRequests = input.photoRequests
                // A missing photo request status becomes PhotoRequestStatus.None rather than null.
                photoRequest = input.photoRequest ?: PhotoRequestStatus.None
                claimedBy = input.claimedBy ?: ""
                photoRequestNotes = input.photoRequestNotes ?: false
                // Set last on every converted object, marking it as built from this frontend
                // model.
                fromFrontendAPI = true
            }
        }
    }
}
