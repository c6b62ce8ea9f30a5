/*
 * Describes a photo request and its memorial, person and place details, with every field optional,
 * and builds a readable place line from the place fields.
 */
package com.mirodex.melvolin.model.frontend

data class PhotoRequest(val photoRequestId: Int? = null,
                        val contributorId: Int? = null,
                        val memorialId: Int? = null,
                        val firstName: String? = null,
                        val lastName: String? = null,
                        val birthDate: String? = null,
                        val deathDate: String? = null,
                        val stateName: String? = null,
                        val cityName: String? = null,
                        val countyName: String? = null,
                        val countryName: String? = null,
                        val memorialName: String? = null,
                        val status: String? = null,
                        val cemeteryName: String? = null) {

    /**
     * Joins city, county, then state and country, adding city and county each with a trailing
     * comma only when they are non-blank; for example, city "Ames", blank county, state "Iowa" and
     * country "USA" give "Ames, Iowa, USA".
     */
    fun formatPlaceString(): String {
        val tmpCity = if (cityName == null || cityName.isBlank()) {
            ""
        }
        else {
            "$cityName, "
        }
        val tmpCounty = if (countyName == null || countyName.isBlank()) {
            ""
        }
        else {
            "$countyName, "
        }
        // State and country, joined by ", " only when both are present
        val tmpState = StringBuilder(stateName ?: "")
                .append(if (stateName == null || stateName.isBlank()) {
                    ""
                }
                else {
                    if (countryName == null || countryName.isBlank()) "" else ", "
                })
                .append(countryName ?: "")
                .toString()

        // When state and country are both missing, the result ends in ", " from the city or county
        // part; for example, city "Ames" alone gives "Ames, ".
        return tmpCity + tmpCounty + tmpState
    }

}
