/*
 * Groups a nullable MemorialDetails with required Relationships and PendingEditRequest values, so
 * only the details may be absent.
 */
package com.mirodex.melvolin.model.frontend.dto

import com.mirodex.melvolin.model.frontend.MemorialDetails
import com.mirodex.melvolin.model.frontend.PendingEditRequest
import com.mirodex.melvolin.model.frontend.Relationships

data class MemorialDetailsDto(
    val result: MemorialDetails?,
    val familyRelation: Relationships,
    val editRequest: PendingEditRequest
)
