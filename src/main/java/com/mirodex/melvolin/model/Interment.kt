/*
 * Flattens burial records, deserialized with Gson, into MemorialDetails objects, carrying over
 * only the id, the names and the first photo's file name.
 */
package com.mirodex.melvolin.model

import com.google.gson.annotations.SerializedName

/**
 * Only photoId is read from a differently named JSON key, "PhotoID".
 */
data class Interment(
    @SerializedName("PhotoID") val photoId: Int,
    val birthCirca: Boolean,
    val birthDate: String,
    val birthDay: Int,
    val birthMonth: Int,
    val birthYear: Int,
    val dateModified: Any?,
    val deathCirca: Boolean,
    val deathDate: String,
    val deathDay: Int,
    val deathMonth: Int,
    val deathYear: Int,
    val firstName: String,
    val intermentId: Int,
    val lastName: String,
    val maidenName: String?,
    val memorialContributorId: Int,
    val memorialName: String,
    val middleName: String?,
    val nameForURL: String,
    val nickName: String?,
    val photos: List<IntermentPhoto>,
    val prefix: String?,
    val suffix: String?,
    val titleName: String
) {
    companion object {
        fun convertToMemorialDetails(i: Interment): MemorialDetails {
            val details = MemorialDetails()
            details.memorialId = i.intermentId
            details.firstName = i.firstName
            details.middleName = i.middleName ?: ""
            details.lastName = i.lastName
            // With no photos, thumbnailUrl keeps the default MemorialDetails gives it; otherwise
            // the first photo in list order supplies it.
            if (i.photos.isNotEmpty()) {
                details.thumbnailUrl = i.photos[0].fileName
            }
            return details
        }

        /**
         * Output keeps the input's size and order; an empty list gives an empty list.
         */
        fun convertList(input: List<Interment>): List<MemorialDetails> {
            val result: MutableList<MemorialDetails> = mutableListOf()
            input.forEach { result.add(convertToMemorialDetails(it)) }
            return result
        }
    }
}
