package com.mirodex.melvolin.model.frontend.dto

import com.mirodex.melvolin.model.frontend.MemorialDetails
import com.mirodex.melvolin.model.dto.Error

/**
 * A container that holds memorials, their total count and an optional error
 */
data class MemorialListDto(
    val total: Int = 0,
    val memorials: List<MemorialDetails>?,
    val error: Error?
)
