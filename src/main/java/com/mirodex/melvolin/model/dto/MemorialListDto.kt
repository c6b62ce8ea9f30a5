/*
 * Memorial list in the field memorials, with a total that defaults to 0.
 */
package com.mirodex.melvolin.model.dto

import com.mirodex.melvolin.model.MemorialDetails

data class MemorialListDto(
    val total: Int = 0,

    val memorials: List<MemorialDetails>?,

    val error: Error?
)
