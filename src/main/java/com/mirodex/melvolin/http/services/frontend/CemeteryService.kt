/*
 * Declares Retrofit endpoints for single cemeteries: fetching one by id, adding it to or removing
 * it from the user's own list, paging that list and listing its photos. Each method returns an
 * unexecuted Call, and nothing is sent until it is executed or enqueued.
 */
package com.mirodex.melvolin.http.services.frontend

import com.mirodex.melvolin.model.Wrapper
import com.mirodex.melvolin.model.frontend.Cemetery
import com.mirodex.melvolin.model.frontend.dto.CemeteriesDto
import com.mirodex.melvolin.model.frontend.dto.PhotoDto
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface CemeteryService {

    /**
     * These paths have no leading slash, so each one resolves against the base URL's own path, and
     * a null skip or limit is left out of the query.
     */
    @GET("cemetery/{cemeteryId}")
    fun getCemetery(
        @Path("cemeteryId") cemeteryId: Int
    ): Call<Cemetery>

    // GET /my-cemetery/create/{cemeteryId}
    @GET("my-cemetery/create/{cemeteryId}")
    fun createMyCemetery(
        @Path("cemeteryId") cemeteryId: Int
    ): Call<Void>

    // GET /my-cemetery/{cemeteryId}/remove
    @GET("my-cemetery/{cemeteryId}/remove")
    fun removeMyCemetery(
        @Path("cemeteryId") cemeteryId: Int
    ): Call<Void>

    // GET /my-cemetery/search
    @GET("my-cemetery/search")
    fun getMyCemeteries(
        @Query("skip") skip: Int? = null,
        @Query("limit") limit: Int? = null
    ): Call<CemeteriesDto>

    // GET /cemetery/photos
    @GET("cemetery/photos")
    fun getCemeteryPhotos(
        @Query("cemeteryId") cemeteryId: Int
    ): Call<Wrapper<PhotoDto>>
}
