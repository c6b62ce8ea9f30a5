/*
 * Groups cemeteries with a total count and a flag for further rows.
 */
package com.mirodex.melvolin.model.frontend.dto

import com.mirodex.melvolin.model.frontend.Cemetery

data class CemeteriesDto(
    val cemeteries: List<Cemetery>,
    val total: Int,
    val hasMoreRows: Boolean
)
