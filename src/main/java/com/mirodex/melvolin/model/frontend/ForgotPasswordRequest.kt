/*
 * Carries the email id sent with a forgot-password request.
 */
package com.mirodex.melvolin.model.frontend

data class ForgotPasswordRequest(val emailId: String)
