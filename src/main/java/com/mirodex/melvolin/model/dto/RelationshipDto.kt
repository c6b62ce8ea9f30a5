/*
 * Pairs a nullable list of Relationship values with a nullable error.
 */
package com.mirodex.melvolin.model.dto

import com.mirodex.melvolin.model.Relationship

data class RelationshipDto(
    val relationship: List<Relationship>?,
    val error: Error?
)
