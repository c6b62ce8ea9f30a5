/*
 * Holds the cemetery name and place from the last search; either may be null.
 */
package com.mirodex.melvolin.model

data class LastCemeterySearch(
    val selectedCemeteryName: CemeteryName?,
    val selectedGeoPlace: GeoPlace?
)
