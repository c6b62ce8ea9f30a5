/*
 * Holds a status and an error text, either of which may be null.
 */
package com.mirodex.melvolin.model.frontend

data class FlagResponse(
        val status: String?,
        val Error: String?
)
