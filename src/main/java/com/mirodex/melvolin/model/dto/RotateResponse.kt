/*
 * Holds an Int status, a String description and a Long dateModified, all non-null.
 */
package com.mirodex.melvolin.model.dto

data class RotateResponse(
    val status : Int,
    val description : String,
    val dateModified : Long
)
