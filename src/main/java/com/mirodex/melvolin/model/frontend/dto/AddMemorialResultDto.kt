/*
 * Pairs a required integer status with nullable extras: a description, the new memorial id, a
 * total and a list of matching MemorialDetails.
 */
package com.mirodex.melvolin.model.frontend.dto

import com.mirodex.melvolin.model.frontend.MemorialDetails

data class AddMemorialResultDto(
    val status: Int,
    val description: String?,
    val result: AddMemorialNewMemorial?,
    val total: Int?,
    val matching: List<MemorialDetails>?
)
