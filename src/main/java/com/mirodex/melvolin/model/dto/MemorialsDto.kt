/*
 * Like MemorialListDto, but the list field is memorial and total is required.
 */
package com.mirodex.melvolin.model.dto

import com.mirodex.melvolin.model.MemorialDetails

data class MemorialsDto(
    val total: Int,

    val memorial: List<MemorialDetails>?,

    val error: Error?
)
