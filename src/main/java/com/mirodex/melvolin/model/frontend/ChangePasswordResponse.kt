/*
 * Wraps the jwt string returned after a password change.
 */
package com.mirodex.melvolin.model.frontend

data class ChangePasswordResponse(val jwt: String)
