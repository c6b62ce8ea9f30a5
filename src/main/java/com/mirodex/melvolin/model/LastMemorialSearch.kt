/*
 * Holds a memorial search made of name parts, birth and death years each paired with a filter, and
 * nullable country, state, county and city objects.
 */
package com.mirodex.melvolin.model

data class LastMemorialSearch(
    val lastName: String,
    val firstName: String,
    val middleName: String,
    val birthYear: String,
    val birthYearFilter: String,
    val deathYear: String,
    val deathYearFilter: String,
    val countryId: Country?,
    val stateId: State?,
    val countyId: County?,
    val cityId: City?
)
