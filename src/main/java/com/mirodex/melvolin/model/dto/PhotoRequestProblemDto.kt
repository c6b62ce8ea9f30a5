/*
 * Pairs a nullable list of PhotoRequestProblem values with a nullable error.
 */
package com.mirodex.melvolin.model.dto

import com.mirodex.melvolin.model.PhotoRequestProblem

data class PhotoRequestProblemDto(
    val photoRequestProblems: List<PhotoRequestProblem>?,
    val error: Error?)
