/*
 * Returns an integer status, a required description and a separate integer response code.
 */
package com.mirodex.melvolin.model.frontend

data class UpdateFriendResponse(
    val status: Int,
    val description: String,
    val responseCode: Int
)
