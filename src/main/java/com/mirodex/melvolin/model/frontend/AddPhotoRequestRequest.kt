/*
 * Holds a photo request's note and whether to include the email.
 */
package com.mirodex.melvolin.model.frontend

data class AddPhotoRequestRequest(val includeEmail: Boolean, val note: String)
