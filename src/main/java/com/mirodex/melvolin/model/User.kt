package com.mirodex.melvolin.model

/**
 * A contributor: the signed-in user (stored as JSON by AppPreferences) or one whose summary is
 * shown. The property names are the JSON keys of authenticate and user/summary; isEmailPublic and
 * isVolunteer arrive as "Y"/"N". mType is set on the device; a summary with "mType": "Banned" bans.
 * dateCreated and lastActivity are epoch milliseconds, 0 when unknown (UserKt.getDateOrNull). The
 * parameter order is fixed by the Java callers of the defaults constructor. Every property has a
 * default, so Gson builds a User through the no-argument constructor.
 */
data class User(
    var mType: UserType? = UserType.ReadOnly,
    var contributorId: Int = 0,
    var publicName: String? = null,
    var isEmailPublic: Boolean = false,
    var email: String? = null,
    var token: String? = null,
    var bio: String? = null,
    var isVolunteer: Boolean = false,
    var fileName: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var zipCode: String? = null,
    var sendPromoEmails: Boolean? = null,
    var sendVolunteerEmails: Boolean? = null,
    var latitude: Double? = null,
    var longitude: Double? = null,
    var approxInterments: Int? = null,
    var approxCreatedInterments: Int? = null,
    var approxPhotos: Int? = null,
    var daysMember: Int = 0,
    var approxPhotoRequests: Int? = null,
    var responseCode: Int = 0,
    var dateCreated: Long = 0,
    var approxPhotoRequestsClaimed: Int? = null,
    var approxPhotoRequestsFulfilled: Int? = null,
    var approxFriends: Int? = null,
    var lastActivity: Long = 0,
    var approxVirtualCemeteries: Int? = null,
    var approxPublicVirtualCemeteries: Int? = null,
    var approxSponsorships: Int? = null,
    var errMsg: String? = null,
    var registerResponseCode: String? = null
) : Cloneable {

    /**
     * The Java callers' form of the defaults constructor: bit i of [mask] set means parameter i
     * takes its default, whatever value was passed for it; [marker] is unused.
     */
    constructor(
        mType: UserType?, contributorId: Int, publicName: String?, isEmailPublic: Boolean, email: String?,
        token: String?, bio: String?, isVolunteer: Boolean, fileName: String?, firstName: String?,
        lastName: String?, zipCode: String?, sendPromoEmails: Boolean?, sendVolunteerEmails: Boolean?,
        latitude: Double?, longitude: Double?, approxInterments: Int?, approxCreatedInterments: Int?,
        approxPhotos: Int?, daysMember: Int, approxPhotoRequests: Int?, responseCode: Int, dateCreated: Long,
        approxPhotoRequestsClaimed: Int?, approxPhotoRequestsFulfilled: Int?, approxFriends: Int?,
        lastActivity: Long, approxVirtualCemeteries: Int?, approxPublicVirtualCemeteries: Int?,
        approxSponsorships: Int?, errMsg: String?, registerResponseCode: String?, mask: Int, marker: Any?
    ) : this(
        pick(mask, 0, mType, D.mType), pick(mask, 1, contributorId, D.contributorId),
        pick(mask, 2, publicName, D.publicName), pick(mask, 3, isEmailPublic, D.isEmailPublic),
        pick(mask, 4, email, D.email), pick(mask, 5, token, D.token), pick(mask, 6, bio, D.bio),
        pick(mask, 7, isVolunteer, D.isVolunteer), pick(mask, 8, fileName, D.fileName),
        pick(mask, 9, firstName, D.firstName), pick(mask, 10, lastName, D.lastName),
        pick(mask, 11, zipCode, D.zipCode), pick(mask, 12, sendPromoEmails, D.sendPromoEmails),
        pick(mask, 13, sendVolunteerEmails, D.sendVolunteerEmails), pick(mask, 14, latitude, D.latitude),
        pick(mask, 15, longitude, D.longitude), pick(mask, 16, approxInterments, D.approxInterments),
        pick(mask, 17, approxCreatedInterments, D.approxCreatedInterments),
        pick(mask, 18, approxPhotos, D.approxPhotos), pick(mask, 19, daysMember, D.daysMember),
        pick(mask, 20, approxPhotoRequests, D.approxPhotoRequests), pick(mask, 21, responseCode, D.responseCode),
        pick(mask, 22, dateCreated, D.dateCreated),
        pick(mask, 23, approxPhotoRequestsClaimed, D.approxPhotoRequestsClaimed),
        pick(mask, 24, approxPhotoRequestsFulfilled, D.approxPhotoRequestsFulfilled),
        pick(mask, 25, approxFriends, D.approxFriends), pick(mask, 26, lastActivity, D.lastActivity),
        pick(mask, 27, approxVirtualCemeteries, D.approxVirtualCemeteries),
        pick(mask, 28, approxPublicVirtualCemeteries, D.approxPublicVirtualCemeteries),
        pick(mask, 29, approxSponsorships, D.approxSponsorships), pick(mask, 30, errMsg, D.errMsg),
        pick(mask, 31, registerResponseCode, D.registerResponseCode)
    )

    /** Signed in: a registered or a banned account. The read-only user is not. */
    val isLoggedIn: Boolean
        get() = mType == UserType.Registered || mType == UserType.Banned

    /** Signed in and holding a token to send with requests. */
    val isAuthenticated: Boolean
        get() = isLoggedIn && !token.isNullOrBlank()

    /** Whether the account is marked banned ("mType": "Banned"). */
    val isUserBanned: Boolean
        get() = mType == UserType.Banned

    fun isBanned(): Boolean = mType == UserType.Banned

    fun setRegistered() {
        mType = UserType.Registered
    }

    fun setBanned() {
        mType = UserType.Banned
    }

    /** The token, or "" when there is none. */
    val tokenOrBlank: String
        get() = token ?: ""

    public override fun clone(): User = copy()

    private companion object {
        /** The defaults, for the Java constructor. */
        val D = User()

        fun <T> pick(mask: Int, bit: Int, given: T, default: T): T = if (mask and (1 shl bit) != 0) default else given
    }
}
