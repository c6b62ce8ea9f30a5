/*
 * Pages the accounts a contributor follows. The leading slash makes the path resolve from the host
 * root and skip any path in the base URL, and a null skip or limit is omitted.
 */
package com.mirodex.melvolin.http.services.frontend

import com.mirodex.melvolin.model.dto.FriendsDto
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface FriendService {
    // GET /user/{contributorId}/following
    @GET("/user/{contributorId}/following")
    fun getFriends(
        @Path("contributorId") contributorId: Int,
        @Query("skip") skip: Int? = null,
        @Query("limit") limit: Int? = null
    ): Call<FriendsDto>
}
