/*
 * Pairs a nullable memorial list with a total that defaults to zero.
 */
package com.mirodex.melvolin.model.frontend.dto

import com.mirodex.melvolin.model.frontend.MemorialDetails

data class MemorialCollectionDto (
    val total: Int = 0,
    val collection: List<MemorialDetails>?
)
