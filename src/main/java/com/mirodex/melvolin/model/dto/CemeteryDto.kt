/*
 * Wraps one nullable cemetery summary alongside a nullable error.
 */
package com.mirodex.melvolin.model.dto

import com.mirodex.melvolin.model.Cemetery

data class CemeteryDto(
    val cemeterySummary: Cemetery?,

    val error: Error?
)
