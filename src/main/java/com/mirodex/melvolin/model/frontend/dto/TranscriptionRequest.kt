/*
 * Holds one transcription request: memorials, cemetery, angle, photo group, transcription ids, a
 * duplicate-check flag and otherusers.
 */
package com.mirodex.melvolin.model.frontend.dto

import com.mirodex.melvolin.model.frontend.TranscriptionRequestMemorial

data class TranscriptionRequest (
    val memorials: List<TranscriptionRequestMemorial>,
    val cemeteryId: String,
    val angle: String,
    val checkDuplicates: Boolean,
    val transcriptionIds: List<String>,
    val photoGroupId: String,
    val otherusers: Int
)
