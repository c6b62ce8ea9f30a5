/*
 * Wraps a single memorial id, nested as the result field of AddMemorialResultDto.
 */
package com.mirodex.melvolin.model.frontend.dto

data class AddMemorialNewMemorial(
    val memorialId: Int
)
