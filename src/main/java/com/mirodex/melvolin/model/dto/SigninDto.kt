/*
 * Pairs a nullable User named contributor with a nullable error.
 */
package com.mirodex.melvolin.model.dto

import com.mirodex.melvolin.model.User

data class SigninDto(
    val contributor: User?,
    val error: Error?
)
