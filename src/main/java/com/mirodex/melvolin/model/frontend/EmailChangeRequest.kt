/*
 * Carries a new email, the current email and a password as one immutable value.
 */
package com.mirodex.melvolin.model.frontend

data class EmailChangeRequest(val email: String, val oldEmail: String, val password: String)
