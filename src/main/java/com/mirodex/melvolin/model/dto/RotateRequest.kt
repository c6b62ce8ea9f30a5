/*
 * Holds a non-null Int angle and the Int id of a photo.
 */
package com.mirodex.melvolin.model.dto

data class RotateRequest(
    val angle : Int,
    val photoId : Int
)
