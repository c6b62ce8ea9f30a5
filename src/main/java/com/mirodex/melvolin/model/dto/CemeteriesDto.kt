/*
 * Holds a list of cemeteries, a total count that defaults to 0, and a nullable error.
 */
package com.mirodex.melvolin.model.dto

import com.mirodex.melvolin.model.Cemetery

data class CemeteriesDto(
    val total: Int = 0,

    val cemetery: List<Cemetery>?,

    val error: Error?
) {
    companion object {

        /**
         * Message text listing the three sets of cemetery search fields that are accepted.
         */
        const val NOT_ENOUGH_INFO_TO_SEARCH =
            "'cemetery' mode requires at least: 1. cemeteryCountyId, " +
                    "2. cemeteryName (cemeteryName >= 2 characters) AND cemeteryStateId, " +
                    "3. cemeteryLatitude AND cemeteryLongitude AND rangeInMiles (max range: 50)"
    }
}
