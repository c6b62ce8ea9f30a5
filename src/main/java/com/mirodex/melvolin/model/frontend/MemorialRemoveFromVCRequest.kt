/*
 * Pairs a cemetery id with a memorial id for a removal request.
 */
package com.mirodex.melvolin.model.frontend

data class MemorialRemoveFromVCRequest(
    val cemeteryid: Int,
    val memorialid: Int
)
