/*
 * Gathers the account endpoints: creating an account, signing in, changing email, recording
 * activity, reading a contributor summary, and listing a user's photos and memorials. authenticate
 * is the only form-encoded call. createAccount and changeEmail send objects through the configured
 * converter, and the Void calls ignore the response body. Query arguments left null are dropped
 * from the URL.
 */
package com.mirodex.melvolin.http.services.frontend

import com.mirodex.melvolin.model.CreateAccountClaim
import com.mirodex.melvolin.model.CreateAccountResponse
import com.mirodex.melvolin.model.User
import com.mirodex.melvolin.model.frontend.EmailChangeRequest
import com.mirodex.melvolin.model.frontend.dto.EmailChangeResponseDto
import com.mirodex.melvolin.model.frontend.dto.MemorialListDto
import com.mirodex.melvolin.model.frontend.dto.PhotoListDto
import com.mirodex.melvolin.model.frontend.dto.UserSummaryDto
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * In getUsersMemorials, type has no default, so every caller must pass it even when it is null,
 * while ajax is sent as true unless overridden. For example, getUsersMemorials(7, null) requests
 * user/7/memorial?ajax=true. In getGetUserPhotos, pf is required and non-null. authenticate sends
 * emailId, password and rememberMe=true as form fields.
 */
interface UserService {
    // POST /m/create-account
    @POST("m/create-account")
    fun createAccount(@Body claim: CreateAccountClaim): Call<CreateAccountResponse>

    // GET /user/{userId}/photos/m
    @GET("user/{userId}/photos/m")
    fun getGetUserPhotos(
        @Path("userId") userId: Int,
        @Query("pf") pf: String,
        @Query("limit") limit: Int? = null,
        @Query("skip") skip: Int? = null
    ): Call<PhotoListDto>

    // POST /user/update-activity
    @POST("user/update-activity")
    fun updateActivity(): Call<Void?>

    // GET /user/summary/{contributorId}
    @GET("user/summary/{contributorId}")
    fun userSummary(
        @Path("contributorId") contributorId: Int
    ): Call<UserSummaryDto>

    // GET /user/{userId}/memorial
    @GET("user/{userId}/memorial")
    fun getUsersMemorials(
        @Path("userId") userId: Int,
        // Person
        @Query("type") type: String?,
        @Query("firstname") firstname: String? = null,
        @Query("middlename") middlename: String? = null,
        @Query("lastname") lastname: String? = null,
        @Query("birthyear") birthyear: String? = null,
        @Query("deathyear") deathyear: String? = null,
        @Query("locationId") locationId: String? = null,
        // Misc
        @Query("memorialid") memorialid: Int? = null,
        @Query("skip") skip: Int? = null,
        @Query("limit") limit: Int? = null,
        // Static
        @Query("ajax") ajax: Boolean = true
    ): Call<MemorialListDto?>

    // POST /change-email
    @POST("change-email")
    fun changeEmail(
        @Body request: EmailChangeRequest
    ): Call<EmailChangeResponseDto?>

    // POST /authenticate
    @FormUrlEncoded
    @POST("authenticate")
    fun authenticate(
        @Field("emailId") emailId: String,
        @Field("password") password: String,
        @Field("rememberMe") rememberMe: Boolean = true
    ): Call<User>
}
