package com.mirodex.melvolin.model

/**
 * One reported problem with a photo request. The order of the properties is the order callers
 * destructure them in (the sixth is the report date, the eighth the description).
 */
data class PhotoRequestProblem(
    val photoRequestProblemId: Int,
    val photoRequestId: Int,
    val memorialId: Int,
    val contributorId: Int,
    val publicName: String?,
    val dateReported: String?,
    val removeRequest: String?,
    val description: String?
)
