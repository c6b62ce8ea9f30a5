/*
 * Holds a nullable list of countries together with a nullable error.
 */
package com.mirodex.melvolin.model.dto

import com.mirodex.melvolin.model.Country

data class CountryDto(
    val country: List<Country>?,

    val error: Error?
)
