/*
 * Minimum and latest version strings, mapped by Gson from hyphenated JSON keys.
 */
package com.mirodex.melvolin.model

import com.google.gson.annotations.SerializedName

data class Version (
    @SerializedName("min-version")
    val minVersion : String,

    @SerializedName("latest-version")
    val latestVersion : String
)
