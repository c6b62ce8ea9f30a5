/*
 * Carries a problem report as two required strings: a general reason and a detailed reason.
 */
package com.mirodex.melvolin.model.frontend

data class ReportProblemRequest(
    val generalReason: String,
    val detailedReason: String
)
