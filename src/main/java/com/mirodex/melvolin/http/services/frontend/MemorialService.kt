/*
 * Describes the memorial endpoints: a broad filtered search, the photo list of one memorial, and a
 * POST that sends a transcription request as a body. The search result is declared as a nullable
 * MemorialListDto, so a caller that reads the body must handle null as well as error responses. As
 * with any Retrofit interface, nothing is sent until the returned Call is executed or enqueued.
 */
package com.mirodex.melvolin.http.services.frontend

import com.mirodex.melvolin.model.Wrapper
import com.mirodex.melvolin.model.frontend.TranscriptionResponse
import com.mirodex.melvolin.model.frontend.dto.MemorialListDto
import com.mirodex.melvolin.model.frontend.dto.PhotoDto
import com.mirodex.melvolin.model.frontend.dto.TranscriptionRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface MemorialService {

    /**
     * Every filter defaults to null, and Retrofit leaves null query values out of the URL, so a
     * call with only lastname set sends just lastname. Booleans are sent as true or false, the
     * year fields are strings passed on as given, and skip and limit page the result.
     */
    @GET("memorial/search")
    fun search(
        // Person
        @Query("lastname") lastname: String? = null,
        @Query("birthyear") birthyear: String? = null,
        @Query("birthmonth") birthmonth: Int? = null,
        @Query("birthday") birthday: Int? = null,
        @Query("birthyearfilter") birthyearfilter: String? = null,
        @Query("deathyear") deathyear: String? = null,
        @Query("deathmonth") deathmonth: Int? = null,
        @Query("deathday") deathday: Int? = null,
        @Query("deathyearfilter") deathyearfilter: String? = null,
        @Query("flowers") flowers: Boolean? = null,
        @Query("sponsored") sponsored: Boolean? = null,
        @Query("famous") famous: Boolean? = null,
        @Query("partiallastname") partiallastname: Boolean? = null,
        @Query("firstname") firstname: String? = null,
        @Query("includenickname") includenickname: Boolean? = null,
        @Query("middlename") middlename: String? = null,
        @Query("suffix") suffix: String? = null,
        // Geo
        @Query("countyid") countyid: String? = null,
        @Query("stateid") stateid: String? = null,
        @Query("countryid") countryid: String? = null,
        @Query("cemeteryid") cemeteryid: String? = null,
        @Query("locationid") locationid: String? = null,
        @Query("memorialid") memorialid: Int? = null,
        // Misc
        @Query("datefilter") datefilter: Boolean? = null,
        @Query("days") days: Int? = null,
        @Query("photofilter") photofilter: String? = null,
        @Query("gpsfilter") gpsfilter: String? = null,
        @Query("nocemetery") nocemetery: Boolean? = null,
        // Standard
        @Query("orderby") orderby: String? = null,
        @Query("skip") skip: Int? = null,
        @Query("limit") limit: Int? = null
    ): Call<MemorialListDto?>

    // GET /memorial/photos
    @GET("memorial/photos")
    fun getMemorialPhotos(
        @Query("memorialId") memorialId: Int
    ): Call<Wrapper<PhotoDto>>

    /**
     * The request object is serialized by whichever converter the Retrofit instance was built
     * with.
     */
    @POST("transcribe/transcribe-photos")
    fun transcribePhotos(
        @Body request: TranscriptionRequest
    ): Call<TranscriptionResponse>

}
