/*
 * Holds only a nullable list of cities; unlike its siblings, it has no error field.
 */
package com.mirodex.melvolin.model.dto

import com.mirodex.melvolin.model.City

data class CitiesDto(
    val city: List<City>?
)
