/*
 * Holds photo requests with a total count and a further-rows flag.
 */
package com.mirodex.melvolin.model.frontend.dto

import com.mirodex.melvolin.model.frontend.PhotoRequest

data class PhotoRequestsDto(
    val total: Int,
    val photoRequests: List<PhotoRequest>,
    val hasMoreRows: Boolean
)
