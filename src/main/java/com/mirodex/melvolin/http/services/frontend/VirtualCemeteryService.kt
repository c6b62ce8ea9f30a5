/*
 * Covers a user's virtual cemeteries: paging those of a user, optionally narrowed by memorialId,
 * paging the memorials inside one, and creating, updating and deleting one. Create and update post
 * the same VirtualCemetery body to different paths, and only create reads a response body. A null
 * memorialId, skip or limit is omitted from the query.
 */
package com.mirodex.melvolin.http.services.frontend

import com.mirodex.melvolin.model.VirtualCemetery
import com.mirodex.melvolin.model.frontend.dto.CreateVirtualCemeteryResponse
import com.mirodex.melvolin.model.frontend.dto.MemorialListDto
import com.mirodex.melvolin.model.frontend.dto.VirtualCemeteriesDto
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface VirtualCemeteryService {

    // GET /virtual-cemetery/search/{userId}
    @GET("virtual-cemetery/search/{userId}")
    fun getVirtualCemeteries(
        @Path("userId") userId: Int,
        @Query("memorialId") memorialId: Int? = null,
        @Query("skip") skip: Int? = null,
        @Query("limit") limit: Int? = null
    ): Call<VirtualCemeteriesDto>

    // GET /virtual-cemetery/{vcId}/memorial-search
    @GET("virtual-cemetery/{vcId}/memorial-search")
    fun getMemorialsInVirtualCemetery(
        @Path("vcId") vcId: Int,
        @Query("skip") skip: Int? = null, // Query parameter
        @Query("limit") limit: Int? = null // Query parameter
    ): Call<MemorialListDto>

    // POST /virtual-cemetery/create
    @POST("virtual-cemetery/create")
    fun createVirtualCemetery(
        @Body virtualCemetery: VirtualCemetery
    ): Call<CreateVirtualCemeteryResponse>

    // POST /virtual-cemetery/update
    @POST("virtual-cemetery/update")
    fun updateVirtualCemetery(
        @Body virtualCemetery: VirtualCemetery
    ): Call<Void>

    @DELETE("virtual-cemetery/{vcId}")
    fun removeVirtualCemetery(
        @Path("vcId") virtualCemeteryId: Int
    ): Call<Void>

}
