/*
 * Pairs a User summary with a response code.
 */
package com.mirodex.melvolin.model.frontend.dto

import com.mirodex.melvolin.model.User

data class UserSummaryDto (
        val userSummary: User,
        val responseCode: Int
)
