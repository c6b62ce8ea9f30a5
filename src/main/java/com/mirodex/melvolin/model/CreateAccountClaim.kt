/*
 * Carries every field of an account sign-up request; only zipCode, latitude and longitude may be
 * null.
 */
package com.mirodex.melvolin.model

data class CreateAccountClaim (
    val email: String,
    val password: String,
    val publicName: String,
    val tos: Boolean,
    val isEmailPublic: Boolean,
    val isVolunteer: Boolean,
    val lastName: String,
    val firstName: String,
    val zipCode: String?,
    val latitude: Double?,
    val longitude: Double?,
    val sendPromoEmails: Boolean
)
