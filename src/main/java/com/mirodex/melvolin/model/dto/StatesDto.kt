/*
 * Pairs a nullable list of State values with a nullable error.
 */
package com.mirodex.melvolin.model.dto

import com.mirodex.melvolin.model.State

data class StatesDto(
    val state: List<State>?,
    val error: Error?
)
