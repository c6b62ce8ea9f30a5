/*
 * Friend list with a total that has no default, unlike some siblings.
 */
package com.mirodex.melvolin.model.dto

import com.mirodex.melvolin.model.Friend

data class FriendsDto(
    val total: Int,

    val friends: List<Friend>?,

    val error: Error?
)
