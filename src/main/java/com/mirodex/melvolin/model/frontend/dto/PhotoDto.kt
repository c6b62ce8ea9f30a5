/*
 * Bundles a memorial id with its photos and a photo count.
 */
package com.mirodex.melvolin.model.frontend.dto

import com.mirodex.melvolin.model.frontend.Photo

data class PhotoDto (
    val count: Int,
    val photos: List<Photo>,
    val memorialId: String
)
