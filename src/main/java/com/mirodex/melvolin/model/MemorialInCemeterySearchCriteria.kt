/*
 * Holds a memorial search inside one cemetery, which is always given by id and name, while the
 * filter, name and year fields may each be null.
 */
package com.mirodex.melvolin.model

data class MemorialInCemeterySearchCriteria(
    val cemeteryId: Int,
    val cemeteryName: String,
    val filter: String?,
    val lastName: String?,
    val firstName: String?,
    val middleName: String?,
    val birthYear: String?,
    val birthYearFilter: String?,
    val deathYear: String?,
    val deathYearFilter: String?
)
