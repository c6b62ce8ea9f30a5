/*
 * Holds the mutable status and cemetery id from creating a virtual cemetery.
 */
package com.mirodex.melvolin.model.frontend.dto

data class CreateVirtualCemeteryResponse (
    var status: String,
    var cemeteryId: Int
)
