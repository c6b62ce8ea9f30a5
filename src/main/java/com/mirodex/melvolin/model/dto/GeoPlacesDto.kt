/*
 * Holds a nullable list of geo places together with a nullable error.
 */
package com.mirodex.melvolin.model.dto

import com.mirodex.melvolin.model.GeoPlace

data class GeoPlacesDto(
    val geoPlaces: List<GeoPlace>?,

    val error: Error?
)
