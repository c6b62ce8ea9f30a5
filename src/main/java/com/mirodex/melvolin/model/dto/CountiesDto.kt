/*
 * Holds a nullable list of counties together with a nullable error.
 */
package com.mirodex.melvolin.model.dto

import com.mirodex.melvolin.model.County

data class CountiesDto(
    val county: List<County>?,

    val error: Error?
)
