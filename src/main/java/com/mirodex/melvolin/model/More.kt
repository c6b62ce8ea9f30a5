package com.mirodex.melvolin.model

/**
 * The file name and byte size of a queued transcription photo, sent as JSON in the `more` query of
 * the transcription upload-data request.
 */
data class More(val fileName: String, val size: Long)
