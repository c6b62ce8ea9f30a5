/*
 * Carries the photo string of a completed avatar upload.
 */
package com.mirodex.melvolin.model

data class AvatarUploadComplete(val photo: String)
