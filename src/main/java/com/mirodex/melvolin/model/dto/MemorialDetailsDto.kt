/*
 * Wraps one nullable memorial summary alongside a nullable error.
 */
package com.mirodex.melvolin.model.dto

import com.mirodex.melvolin.model.MemorialDetails

data class MemorialDetailsDto(
    val memorialSummary: MemorialDetails?,

    val error: Error?
)
