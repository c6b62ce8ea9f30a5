/*
 * Holds an integer status for a problem report, with a description that may be null.
 */
package com.mirodex.melvolin.model.frontend

data class ReportProblemResponse(
    val status: Int,
    val description: String?
)
