/*
 * Pairs a list of virtual cemeteries with a count.
 */
package com.mirodex.melvolin.model.frontend.dto

import com.mirodex.melvolin.model.VirtualCemetery

data class VirtualCemeteriesDto (
        val cemeteries: List<VirtualCemetery>,
        val count: Int
)
