/*
 * Pairs a cemetery id with an order type for photo request searches.
 */
package com.mirodex.melvolin.model

data class CemeteryPhotoRequestsSearchCriteria(
    val cemeteryId: Int,
    val orderType: String
)
