/*
 * Identifies the photo to delete by its photo id and memorial id.
 */
package com.mirodex.melvolin.model.frontend

data class DeletePhotoRequest(val photoId: Int, val memorialId: Int)
