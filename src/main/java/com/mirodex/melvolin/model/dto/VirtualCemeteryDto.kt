/*
 * Holds a nullable id, a nullable VirtualCemetery and a nullable error.
 */
package com.mirodex.melvolin.model.dto

import com.mirodex.melvolin.model.VirtualCemetery

data class VirtualCemeteryDto(
    val virtualCemeteryId: Int?,
    val VirtualCemetery : VirtualCemetery?,
    val error: Error?
)
