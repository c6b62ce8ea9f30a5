/*
 * Wraps grouped photos with a total count and a further-rows flag.
 */
package com.mirodex.melvolin.model.frontend.dto

data class PhotoListDto(
    val photos: PhotoGroupDto,
    val total: Int,
    val hasMoreRows: Boolean
)
