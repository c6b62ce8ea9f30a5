/*
 * Holds a nullable list of photo requests together with a nullable error.
 */
package com.mirodex.melvolin.model.dto

import com.mirodex.melvolin.model.PhotoRequest

data class PhotoRequestDto(
    val photoRequest: List<PhotoRequest>?,

    val error: Error?
)
