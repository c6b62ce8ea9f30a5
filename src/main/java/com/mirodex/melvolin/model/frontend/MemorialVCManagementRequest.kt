/*
 * Holds a memorial id, a contributor id and a nullable list of cemetery ids.
 */
package com.mirodex.melvolin.model.frontend

data class MemorialVCManagementRequest(
    val memorialId: Int,
    val contributorId: Int,
    val virtualCemeteryIds: List<Int>?
)
