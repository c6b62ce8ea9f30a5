/*
 * Carries the old and new passwords plus a remember flag.
 */
package com.mirodex.melvolin.model.frontend

data class ChangePasswordRequest(val newPassword: String, val oldPassword: String, val remember: Boolean)
