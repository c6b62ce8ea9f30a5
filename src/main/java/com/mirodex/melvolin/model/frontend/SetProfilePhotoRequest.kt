/*
 * Pairs a photo id with a memorial id and an integer sort order.
 */
package com.mirodex.melvolin.model.frontend

data class SetProfilePhotoRequest(
    val photoId: Int,
    val memorialId: Int,
    val sortOrder: Int
)
