/*
 * Memorial and cemetery identifiers, either possibly null, for a finished upload job.
 */
package com.mirodex.melvolin.model

data class UploadJobComplete (
    val memorialId: String?,
    val cemeteryId: String?
)
