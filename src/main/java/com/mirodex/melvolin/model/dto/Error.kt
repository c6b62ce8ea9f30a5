/*
 * Single-message error value held by the error fields of the sibling classes.
 */
package com.mirodex.melvolin.model.dto

data class Error(
    val message: String
)
