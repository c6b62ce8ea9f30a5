/*
 * Bundles a transcription id, image id, flag type and flag public name into one immutable value.
 */
package com.mirodex.melvolin.model.frontend

data class FlagRequest(val transcriptionId: Long, val imageId: Int, val flagType: String, val flagPublicName: String)
