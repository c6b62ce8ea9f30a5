package com.mirodex.melvolin.model

/**
 * Information to complete uploading the photo
 */
data class UploadComplete (
    var identifierName: String?,
    var identifierSize: Long,
    var language: String?,
    var photo: String?,
    var photoType: String? = null,
    var fulfill: Boolean? = null,
    var publicNote: String? = null,
    var photoGroupId: Long? = null
)
