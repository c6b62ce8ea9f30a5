/*
 * Pairs a nullable list of VirtualCemetery values with a nullable error.
 */
package com.mirodex.melvolin.model.dto

import com.mirodex.melvolin.model.VirtualCemetery

data class VirtualCemeteriesDto(
    val virtualCemeteries: List<VirtualCemetery>?,
    val error: Error?
)
