/*
 * Drives the transcription queue: reading overall totals, paging untranscribed items for the
 * contributor or the public, locking one item or a batch, flagging, and deleting. Paging and lock
 * values travel as path segments, so they always appear in the URL and cannot be left out the way
 * a null query can. Both lock calls answer with a list of Untranscribed items.
 */
package com.mirodex.melvolin.http.services.frontend

import com.mirodex.melvolin.model.Untranscribed
import com.mirodex.melvolin.model.frontend.FlagRequest
import com.mirodex.melvolin.model.frontend.FlagResponse
import com.mirodex.melvolin.model.frontend.TranscriptionCount
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Kotlin default arguments fill in the lock values when they are omitted. acquireLock with only an
 * id requests transcriptions/lock/{id}/8, and acquireGroupLock with no arguments requests
 * transcriptions/locks/5/30. These defaults come from Kotlin, not Retrofit, so Java callers must
 * pass every value.
 */
interface TranscriptionService {
    // GET /transcriptions/counts
    @GET("transcriptions/counts")
    fun getOverallCounts(): Call<TranscriptionCount>

    // GET /transcriptions/contributor/{page}/{pageSize}
    @GET("transcriptions/contributor/{page}/{pageSize}")
    fun getContributorUntranscribed(
        @Path("page") page: Int,
        @Path("pageSize") pageSize: Int
    ): Call<List<Untranscribed>>

    // GET /transcriptions/public/{page}/{pageSize}
    @GET("transcriptions/public/{page}/{pageSize}")
    fun getPublicUntranscribed(
        @Path("page") page: Int,
        @Path("pageSize") pageSize: Int
    ): Call<List<Untranscribed>>

    // GET /transcriptions/lock/{transcriptionId}/{lockTimeoutMinutes}
    @GET("transcriptions/lock/{transcriptionId}/{lockTimeoutMinutes}")
    fun acquireLock(
        @Path("transcriptionId") transcriptionId: Long,
        @Path("lockTimeoutMinutes") lockTimeoutMinutes: Int = 8
    ): Call<List<Untranscribed>>

    // GET /transcriptions/locks/{count}/{timeout}
    @GET("transcriptions/locks/{count}/{timeout}")
    fun acquireGroupLock(
        @Path("count") count: Int = 5,
        @Path("timeout") timeout: Int = 30
    ): Call<List<Untranscribed>>

    // POST /transcriptions/flagged
    @POST("transcriptions/flagged")
    fun flagTranscription(
        @Body request: FlagRequest
    ): Call<FlagResponse>

    // DELETE /transcriptions/{transcriptionId}
    @DELETE("transcriptions/{transcriptionId}")
    fun deleteTranscription(
        @Path("transcriptionId") transcriptionId: Long
    ): Call<Void>

}
