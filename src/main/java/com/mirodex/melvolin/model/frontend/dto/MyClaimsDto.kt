/*
 * Holds a nullable MemorialDetails list named photoRequests, plus a required total and a
 * hasMoreRows flag.
 */
package com.mirodex.melvolin.model.frontend.dto

import com.mirodex.melvolin.model.frontend.MemorialDetails

data class MyClaimsDto(
    val hasMoreRows: Boolean,
    val photoRequests: List<MemorialDetails>?,
    val total: Int
)
