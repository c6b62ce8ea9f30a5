/*
 * Holds a nullable list of cemetery names and a nullable error.
 */
package com.mirodex.melvolin.model.dto

import com.mirodex.melvolin.model.CemeteryName

data class CemeteryNameDto(
    val cemetery: List<CemeteryName>?,

    val error: Error?
)
