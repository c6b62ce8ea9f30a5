/*
 * Holds a memorial record's names, dates, birth and death places, cemetery, contributor and
 * photo-request data as mutable fields, and derives display text and lookups from them. Instances
 * pass between Android components as a Parcelable. writeToParcel writes every constructor field in
 * declaration order, and the Parcel constructor reads them back in exactly that order, so the two
 * must be edited together. As a ParsableListItem it supplies getId and getName. The remaining
 * members are read-only helpers: they format place and contact text, wrap dates in DateModel, and
 * query the photo, relationship and photo-request lists, using only the first photo request.
 */
package com.mirodex.melvolin.model

import android.os.Parcel
import android.os.Parcelable
import app.support.TextUtils
import com.mirodex.melvolin.model.frontend.Photo
import com.mirodex.melvolin.view.datepicker.DateModel

/**
 * Every field has a default, so callers can build partial records by name, as PLACEHOLDER does.
 * Because this is a data class, equals, hashCode, copy and componentN cover all of these
 * constructor properties. Since the properties are vars, mutating one changes equals and hashCode.
 * An empty string or 0 means the value is absent, and memorialId -1 marks a record with no real
 * id. The three list fields are nullable, and the helpers below handle null differently.
 */
data class MemorialDetails(var memorialId: Int = -1,
                           var fullName: String = "",
                           var prefix: String = "",
                           var prename: String = "",
                           var firstName: String = "",
                           var nickName: String = "",
                           var middleName: String = "",
                           var maidenName: String = "",
                           var lastName: String = "",
                           var suffix: String = "",
                           var otherName: String = "",
                           var firstOrig: String = "",
                           var lastOrig: String = "",
                           var thumbnailUrl: String = "",
                           var biography: String = "",
                           var militaryRank: String = "",
                           var militaryBranch: String = "",
                           var birthDay: Int = 0,
                           var birthMonth: Int = 0,
                           var birthYear: Int = 0,
                           var deathDay: Int = 0,
                           var deathMonth: Int = 0,
                           var deathYear: Int = 0,
                           var birthCountryId: String = "",
                           var birthCountryAbbrev: String = "",
                           var birthCountryName: String = "",
                           var birthStateId: String = "",
                           var birthStateName: String = "",
                           var birthCountyId: Int = 0,
                           var birthCountyName: String = "",
                           var birthCityId: Int = 0,
                           var birthCityName: String = "",
                           var deathCountryId: String = "",
                           var deathCountryAbbrev: String = "",
                           var deathCountryName: String = "",
                           var deathStateId: String = "",
                           var deathStateName: String = "",
                           var deathCountyId: Int = 0,
                           var deathCountyName: String = "",
                           var deathCityId: Int = 0,
                           var deathCityName: String = "",
                           var isFamous: Boolean = false,
                           var maPersonId: Int = 0,
                           var paPersonId: Int = 0,
                           var countryId: Int = 0,
                           var cemeteryCountryAbbrev: String = "",
                           var publicNote: String = "",
                           var stillLiving: Boolean = false,
                           var cemeteryId: Int = 0,
                           var cemeteryName: String = "",
                           var cemeteryCityName: String = "",
                           var cemeteryCountyName: String = "",
                           var cemeteryStateName: String = "",
                           var cemeteryCountryName: String = "",
                           var cemeteryHasPhoto: Boolean = false,
                           var markerTranscription: String = "",
                           var isCenotaph: Boolean = false,
                           var longPlot: String = "",
                           var dispositionDetails: String = "",
                           var dispositionLong: String = "",
                           var ashDistLocName: String = "",
                           var intermentLatitude: Double = 0.0,
                           var intermentLongitude: Double = 0.0,
                           var formattedDate: String = "",
                           var intermentHasPhoto: Boolean = false,
                           var personHasPhoto: Boolean = false,
                           var noMoreFlowers: String = "",
                           var noMorePhotos: Boolean = false,
                           var contributorId: Int = 0,
                           var creatorContributorId: Int = 0,
                           var publicName: String = "",
                           var contributorMemorialId: Int = 0,
                           var bioPublicName: String = "",
                           var creatorPublicName: String = "",
                           var bioContributorId: Int = 0,
                           var allowNewPhoto: Int = 0,
                           var cemeteryLatitude: Double = 0.0,
                           var cemeteryLongitude: Double = 0.0,
                           var cemeteryStreetAddress: String = "",
                           var cemeteryStreetZip: String = "",
                           var cemeteryPhone: String = "",
                           var cemeteryPublicNote: String = "",
                           var cemeteryWebLink: String = "",
                           var canEdit: Boolean = false,
                           var approxProblemNotes: String = "",
                           var notes: String = "",
                           var photos: List<Photo>? = null,
                           var relationships: List<Relationship>? = null,
                           var photoRequest: PhotoRequestStatus = PhotoRequestStatus.None,
                           var photoRequests: List<PhotoRequest>? = null,
                           var claimedBy: String = "",
                           var photoRequestNotes: Boolean = false,
                           var sponsorContributorId: Int = 0,
                           var fromFrontendAPI: Boolean = false) : Parcelable, ParsableListItem {

    // Returns memorialId as decimal text, so the default and PLACEHOLDER both yield "-1".
    override fun getId(): String
    = memorialId.toString()

    // Builds "last, first middle, suffix", dropping each blank part with its separator. For
    // example, first "F", middle "M", suffix "Jr" and last "L" give "F M", then "F M, Jr", then
    // "L, F M, Jr". With last blank the result is "F M, Jr". Prefix, nickname, maiden and other
    // names are not used. The text is passed through TextUtils.fromHtmlText and returned as a
    // non-null string despite the nullable return type.
    override fun getName(): String?
    {
        var returnName = StringBuilder()
        returnName.append(if (firstName.isNullOrBlank()) "" else "$firstName ")
        returnName.append(if (middleName.isNullOrBlank()) "" else "$middleName")
        // trimEnd removes the space left after firstName when middleName is blank, so "F " becomes
        // "F" before any suffix is added.
        returnName = StringBuilder(returnName.trimEnd()).append((if (suffix.isNullOrBlank()) "" else ", $suffix").trim())
        var lastNameToAppend = if (lastName.isNullOrBlank()) "" else "$lastName"
        if (lastNameToAppend.isNotBlank()) {
            // The comma after the last name is added only when something follows it, so a lone
            // last name has no trailing ", ".
            lastNameToAppend = lastNameToAppend + (if (returnName.isNullOrBlank()) "" else ", ") + returnName.toString()
            returnName = StringBuilder(lastNameToAppend)
        }
        return TextUtils.fromHtmlText(returnName.toString()).toString()
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<com.mirodex.melvolin.model.MemorialDetails> = object : Parcelable.Creator<com.mirodex.melvolin.model.MemorialDetails> {
            override fun createFromParcel(source: Parcel): com.mirodex.melvolin.model.MemorialDetails {
                return com.mirodex.melvolin.model.MemorialDetails(source)
            }

            // Returns an all-null array of the requested size, as Parcelable.Creator requires for
            // typed arrays.
            override fun newArray(size: Int): Array<com.mirodex.melvolin.model.MemorialDetails?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * A shared shell shown while a record loads. With firstName blank and lastName set,
         * getName builds "-- Loading --" with no comma. It is one mutable shared instance, so
         * writing to its fields affects every user of PLACEHOLDER.
         */
        @JvmField val PLACEHOLDER = MemorialDetails(memorialId = -1, firstName = "", lastName = "-- Loading --")
    }

    // Reads fields in the same sequence writeToParcel writes them, mapping positionally onto the
    // primary constructor. Any reordering, addition or type change must be mirrored in both
    // places, or later fields read garbage. Null strings become "". Booleans are read as a byte,
    // except the last two, which are ints compared with 1. sponsorContributorId is read with
    // readValue and cast to Int.
    constructor(source: Parcel) : this(
            source.readInt(),
                    (source.readString() ?: ""),
                    (source.readString() ?: ""),
                    (source.readString() ?: ""),
                    (source.readString() ?: ""),
                    (source.readString() ?: ""),
                    (source.readString() ?: ""),
                    (source.readString() ?: ""),
                    (source.readString() ?: ""),
                    (source.readString() ?: ""),
                    (source.readString() ?: ""),
                    (source.readString() ?: ""),
                    (source.readString() ?: ""),
                    (source.readString() ?: ""),
                    (source.readString() ?: ""),
                    (source.readString() ?: ""),
                    (source.readString() ?: ""),
                    (source.readInt()),
                    (source.readInt()),
                    (source.readInt()),
                    (source.readInt()),
                    (source.readInt()),
                    (source.readInt()),
                    (source.readString() ?: ""),
                    (source.readString() ?: ""),
                    (source.readString() ?: ""),
                    (source.readString() ?: ""),
                    (source.readString() ?: ""),
                    (source.readInt()),
                    (source.readString() ?: ""),
                    (source.readInt()),
                    (source.readString() ?: ""),
                    (source.readString() ?: ""),
                    (source.readString() ?: ""),
                    (source.readString() ?: ""),
                    (source.readString() ?: ""),
                    (source.readString() ?: ""),
                    (source.readInt()),
                    (source.readString() ?: ""),
                    (source.readInt()),
                    (source.readString() ?: ""),
            (source.readByte() != 0.toByte()),
                    (source.readInt()),
                    (source.readInt()),
                    (source.readInt()),
                    (source.readString() ?: ""),
                    (source.readString() ?: ""),
            (source.readByte() != 0.toByte()),
                    (source.readInt()),
                    (source.readString() ?: ""),
                    (source.readString() ?: ""),
                    (source.readString() ?: ""),
                    (source.readString() ?: ""),
                    (source.readString() ?: ""),
            (source.readByte() != 0.toByte()),
                    (source.readString() ?: ""),
            (source.readByte() != 0.toByte()),
                    (source.readString() ?: ""),
                    (source.readString() ?: ""),
                    (source.readString() ?: ""),
                    (source.readString() ?: ""),
                    (source.readDouble()),
                    (source.readDouble()),
                    (source.readString() ?: ""),
            (source.readByte() != 0.toByte()),
            (source.readByte() != 0.toByte()),
                    (source.readString() ?: ""),
            (source.readByte() != 0.toByte()),
                    (source.readInt()),
                    (source.readInt()),
                    (source.readString() ?: ""),
                    (source.readInt()),
                    (source.readString() ?: ""),
                    (source.readString() ?: ""),
                    (source.readInt()),
                    (source.readInt()),
                    (source.readDouble()),
                    (source.readDouble()),
                    (source.readString() ?: ""),
                    (source.readString() ?: ""),
                    (source.readString() ?: ""),
                    (source.readString() ?: ""),
                    (source.readString() ?: ""),
            (source.readByte() != 0.toByte()),
                    (source.readString() ?: ""),
                    (source.readString() ?: ""),
                    source.createTypedArrayList(Photo.CREATOR),
                    source.createTypedArrayList(Relationship.CREATOR),
                    (source.readSerializable() as PhotoRequestStatus),
                    source.createTypedArrayList(PhotoRequest.CREATOR),
                    (source.readString() ?: ""),
            (source.readInt() == 1),
                    source.readValue(Int::class.java.classLoader) as Int,
            (source.readInt() == 1)
    )

    // Returns 0 because no field carries a file descriptor.
    override fun describeContents() = 0

    // The write order is the wire format that the Parcel constructor depends on. Booleans are
    // written as 1 or 0.
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(memorialId)
        writeString(fullName)
        writeString(prefix)
        writeString(prename)
        writeString(firstName)
        writeString(nickName)
        writeString(middleName)
        writeString(maidenName)
        writeString(lastName)
        writeString(suffix)
        writeString(otherName)
        writeString(firstOrig)
        writeString(lastOrig)
        writeString(thumbnailUrl)
        writeString(biography)
        writeString(militaryRank)
        writeString(militaryBranch)
        writeInt(birthDay)
        writeInt(birthMonth)
        writeInt(birthYear)
        writeInt(deathDay)
        writeInt(deathMonth)
        writeInt(deathYear)
        writeString(birthCountryId)
        writeString(birthCountryAbbrev)
        writeString(birthCountryName)
        writeString(birthStateId)
        writeString(birthStateName)
        writeInt(birthCountyId)
        writeString(birthCountyName)
        writeInt(birthCityId)
        writeString(birthCityName)
        writeString(deathCountryId)
        writeString(deathCountryAbbrev)
        writeString(deathCountryName)
        writeString(deathStateId)
        writeString(deathStateName)
        writeInt(deathCountyId)
        writeString(deathCountyName)
        writeInt(deathCityId)
        writeString(deathCityName)
        writeByte((if (isFamous) 1 else 0).toByte())
        writeInt(maPersonId)
        writeInt(paPersonId)
        writeInt(countryId)
        writeString(cemeteryCountryAbbrev)
        writeString(publicNote)
        writeByte((if (stillLiving) 1 else 0).toByte())
        writeInt(cemeteryId)
        writeString(cemeteryName)
        writeString(cemeteryCityName)
        writeString(cemeteryCountyName)
        writeString(cemeteryStateName)
        writeString(cemeteryCountryName)
        writeByte((if (cemeteryHasPhoto) 1 else 0).toByte())
        writeString(markerTranscription)
        writeByte((if (isCenotaph) 1 else 0).toByte())
        writeString(longPlot)
        writeString(dispositionDetails)
        writeString(dispositionLong)
        writeString(ashDistLocName)
        writeDouble(intermentLatitude)
        writeDouble(intermentLongitude)
        writeString(formattedDate)
        writeByte((if (intermentHasPhoto) 1 else 0).toByte())
        writeByte((if (personHasPhoto) 1 else 0).toByte())
        writeString(noMoreFlowers)
        writeByte((if (noMorePhotos) 1 else 0).toByte())
        writeInt(contributorId)
        writeInt(creatorContributorId)
        writeString(publicName)
        writeInt(contributorMemorialId)
        writeString(bioPublicName)
        writeString(creatorPublicName)
        writeInt(bioContributorId)
        writeInt(allowNewPhoto)
        writeDouble(cemeteryLatitude)
        writeDouble(cemeteryLongitude)
        writeString(cemeteryStreetAddress)
        writeString(cemeteryStreetZip)
        writeString(cemeteryPhone)
        writeString(cemeteryPublicNote)
        writeString(cemeteryWebLink)
        writeByte((if (canEdit) 1 else 0).toByte())
        writeString(approxProblemNotes)
        writeString(notes)

        // writeTypedList records a null list as a marker, so createTypedArrayList on the reading
        // side gives back null rather than an empty list. The element types must write themselves
        // compatibly with their own CREATORs.
        writeTypedList(photos)
        writeTypedList(relationships)
        writeSerializable(photoRequest)
        writeTypedList(photoRequests)
        writeString(claimedBy)
        // Written as an int rather than a byte, matching the readInt() == 1 in the constructor.
        // Changing one side alone would shift every later read.
        writeInt((if (photoRequestNotes) 1 else 0))
        // writeValue stores a type tag before the boxed Int, which readValue consumes, so this
        // slot is not a plain writeInt.
        writeValue(sponsorContributorId)
        writeInt(if(fromFrontendAPI) 1 else 0)
    }

    /**
     * Appends a country/state/county/city to a location line
     * in priority order, separated by new line characters.
     */
    private fun formatPlaceString(country: String,
                                  state: String,
                                  county: String,
                                  city: String) : String
    {
        // The first two arguments each end with a newline when non-blank. The third and fourth are
        // joined by a newline only when both are non-blank. The callers pass city, county, state
        // and country into parameters named country, state, county and city. With city "T", county
        // "", state "S" and country "N", the result is "T\nS\nN". With only city "T", it is "T\n",
        // keeping the trailing newline.
        val placeText = (if (!country.isNullOrBlank()) country + "\n" else "") +
            (if (!state.isNullOrBlank()) state + "\n" else "") +
            county + (if (county.isBlank() || city.isBlank()) "" else "\n") + city

        return placeText
    }

    val birthPlaceString : String get()
    {
        // Arguments go in city, county, state, country order, so the output lists the city line
        // first.
        return formatPlaceString(
            birthCityName,
            birthCountyName,
            birthStateName,
            birthCountryName)
    }

    val deathPlaceString : String get()
    {
        return formatPlaceString(
            deathCityName,
            deathCountyName,
            deathStateName,
            deathCountryName)
    }

    // Returns true at the first photo whose photoType exactly equals "Grave", case included.
    // Returns false when photos is null or has no such entry.
    fun hasGravePhoto() : Boolean {
        photos?.let {
            photos!!.forEach {
                if (it.photoType == "Grave") {
                    return true
                }
            }
        }
        return false
    }

    //
    // Relationships
    //

    val relatedPersonsCount : Int get()
    {
        // A null relationships list counts as 0, so this is the safe bound for the index-based
        // getters below.
        return relationships?.count() ?: 0
    }

    // Requires a non-null relationships list and an index below relatedPersonsCount. Otherwise the
    // !! or the list index throws.
    fun getRelatedPersonRelationshipType(relationshipIndex:Int) : String {
        return relationships!![relationshipIndex].relationshipType
    }

    fun getRelatedPersonName(relationshipIndex:Int) : String {
        // Same preconditions as above. The related person's formattedName is passed through
        // TextUtils.fromHtmlText like getName.
        return TextUtils.fromHtmlText(relationships!![relationshipIndex].formattedName).toString()
    }

    fun getRelatedPersonId(relationshipIndex:Int) : Int
    {
        // Returns the related person's memorialId, which can be used as a memorial id elsewhere.
        // Throws under the same conditions as the other index getters.
        return relationships!![relationshipIndex].memorialId
    }

    //
    // Photos
    //

    fun photoCountFromContributor (contributorId: Int) : Int
    {
        // Counts photos whose creatorContributorId equals the argument. A null or empty photos
        // list returns 0 immediately, which also guards the !! below.
        var photoCount = 0
        if(photos.isNullOrEmpty()) {
            return photoCount
        }
        photos!!.forEach {
            if(it.creatorContributorId == contributorId) {
                photoCount++
            }
        }
        return photoCount
    }

    //
    // Photo Requests
    //

    fun hasPhotoRequestProblemNotes() : Boolean
    {
        // Reads the top-level approxProblemNotes field, not the photoRequests list.
        return !approxProblemNotes.isBlank()
    }
    fun hasPhotoRequestNotes() : Boolean
    {
        // Reads the top-level notes field, not the photoRequests list.
        return !notes.isBlank()
    }
    val photoRequestId : Int get()
    {
        // This and the following getters read only photoRequests[0], and hasPhotoRequest guards
        // the !!. The fallbacks differ: 0 here, -1 for requester id, problem count and claimer id,
        // and null for the names and notes.
        return if (hasPhotoRequest()) photoRequests!![0].photoRequestId else 0
    }
    val photoRequestedById : Int get()
    {
        // Returns the first request's contributorId, or -1 when there is no request.
        return if (hasPhotoRequest()) photoRequests!![0].contributorId else -1
    }
    val photoRequestedByName : String? get()
    {
        // Returns the first request's requestedByPublicName, or null when there is no request.
        return if (hasPhotoRequest()) photoRequests!![0].requestedByPublicName else null
    }
    val photoRequestNotes2 : String? get()
    {
        // Returns the first request's notes text, or null when there is no request. The Boolean
        // constructor field photoRequestNotes is a separate value.
        return if (hasPhotoRequest()) photoRequests!![0].notes else null
    }
    fun getPhotoRequestProblemCount() : Int
    {
        // Returns the first request's approxProblems, or -1 when there is no request, so -1 and 0
        // mean different things.
        return if (hasPhotoRequest()) photoRequests!![0].approxProblems else -1
    }
    // Unlike photoRequestClaimedById, this returns null unless isPhotoRequestClaimed holds,
    // that is, unless the claimer's public name is non-blank.
    val photoRequestClaimedByName : String? get()
    {
        // Relies on isPhotoRequestClaimed, which already checks that the list is non-empty, before
        // the !! and [0].
        return if (isPhotoRequestClaimed) photoRequests!![0].claimedByPublicName else null
    }
    val photoRequestClaimedById : Int get()
    {
        // Unlike the name getter above, this returns the claimer id whenever a request exists,
        // even when the request is unclaimed.
        return if (hasPhotoRequest()) photoRequests!![0].claimedByContributorId else -1
    }
    val isPhotoRequestClaimed : Boolean get()
    {
        // An absent or empty list means not claimed, and returning here keeps the !! below from
        // being reached.
        if (!hasPhotoRequest())
        {
            return false
        }
        // Claim status is judged only by a non-blank claimedByPublicName on the first request. The
        // claimedBy field and the claimer id are not consulted.
        return !photoRequests!![0].claimedByPublicName.isBlank()
    }

    fun hasPhotoRequest(): Boolean
    {
        // Both null and empty count as no request, and every photo-request getter depends on this
        // check.
        return !photoRequests.isNullOrEmpty()
    }

    //
    // Dates
    //

    val birthDateModel : DateModel get() {
        // Each of day, month and year is mapped on its own, turning -1 into 0 and passing any
        // other value through unchanged. For example, day -1, month 3 and year Y become
        // DateModel(0, 3, Y).
        return DateModel(
                if (birthDay==-1) 0 else birthDay,
                if (birthMonth==-1) 0 else birthMonth,
                if (birthYear==-1) 0 else birthYear)
    }

    val deathDateModel : DateModel get() {
        // Same -1-to-0 mapping as birthDateModel, applied to the death fields.
        return DateModel(
                if (deathDay==-1) 0 else deathDay,
                if (deathMonth==-1) 0 else deathMonth,
                if (deathYear==-1) 0 else deathYear)
    }

    //
    // Cemeteries
    //

    val cemeteryContactInfo: String
        get() {
            // Builds up to four lines: street; city and county; state and country; then ZIP. Each
            // line is skipped when blank. A pair is joined with ", " only when both halves are
            // non-blank. Every line except ZIP ends in a newline. For example, street "St", city
            // "C", county "", state "S", country "N" and ZIP "" give "St\nC\nS, N\n". All fields
            // blank yield "".
            val sb = StringBuffer()
            // Street
            if (!cemeteryStreetAddress.isNullOrBlank()) {
                sb.append(cemeteryStreetAddress + "\n")
            }
            // City, County
            val cityAndCounty = cemeteryCityName + (if (!cemeteryCityName.isNullOrBlank() && !cemeteryCountyName.isNullOrBlank()) ", " else "") + cemeteryCountyName
            if (!cityAndCounty.isNullOrBlank()) {
                sb.append(cityAndCounty + "\n")
            }
            // State, Country
            val stateAndCountry = cemeteryStateName + (if (!cemeteryStateName.isNullOrBlank() && !cemeteryCountryName.isNullOrBlank()) ", " else "") + cemeteryCountryName
            if (!stateAndCountry.isNullOrBlank()) {
                sb.append(stateAndCountry + "\n")
            }
            // ZIP
            if (!cemeteryStreetZip.isNullOrBlank()) {
                // ZIP is appended without a newline, so output ends with a newline only when the
                // ZIP is blank.
                sb.append(cemeteryStreetZip)
            }
            return sb.toString()
        }
}
