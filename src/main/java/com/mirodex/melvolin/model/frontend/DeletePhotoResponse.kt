/*
 * Holds the numeric status and description returned from a photo delete.
 */
package com.mirodex.melvolin.model.frontend

data class DeletePhotoResponse(val status: Int, val description: String)
