/*
 * Pairs a photo's file name with its creation date, both kept as strings.
 */
package com.mirodex.melvolin.model

data class IntermentPhoto (
        val dateCreated: String,
        val fileName: String
    )
