/*
 * Counts an edit as successful only when the status is exactly "updated".
 */
package com.mirodex.melvolin.model.frontend

data class EditMemorialResponse(val status: String) {
    fun isSuccess(): Boolean = status == "updated"
}
