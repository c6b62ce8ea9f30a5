/*
 * Groups five optional name and year filters, each defaulting to null.
 */
package com.mirodex.melvolin.model

data class ContributorsMemorialsSearchCriteria(
    val lastName: String? = null,
    val firstName: String? = null,
    val middleName: String? = null,
    val birthYear: String? = null,
    val deathYear: String? = null
)
