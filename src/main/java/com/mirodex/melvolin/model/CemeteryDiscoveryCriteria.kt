/*
 * Holds optional cemetery search inputs, where locationId can also carry the "any_-1" or
 * "current_-2" markers.
 */
package com.mirodex.melvolin.model

data class CemeteryDiscoveryCriteria(
    var cemeteryName: String? = null,
    var lat: Double? = null,
    var lon: Double? = null,
    var locationName: String? = null,
    var locationId: String? = null,
) {
    fun isAnyLocation() = locationId == "any_-1"
    fun isCurrentLocation() = locationId == "current_-2"
    /**
     * True for a non-empty name, or a non-empty locationId that is neither marker.
     */
    fun isSearch() = !cemeteryName.isNullOrEmpty() || (!locationId.isNullOrEmpty() && !isAnyLocation() && !isCurrentLocation())
}
