/*
 * Holds the response code and whether the reset email was sent.
 */
package com.mirodex.melvolin.model.frontend

data class ForgotPasswordResponse(val responseCode: Int, val forgotPasswordEmailSent: Boolean)
