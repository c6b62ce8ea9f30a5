package com.mirodex.melvolin.model.frontend

/**
 * Used to update an existing photo.
 */
data class PhotoUpdateRequest(val photoId : Int,
                              val memorialId: Int,
                              val publicNote: String,
                              val photoType: String)
