/*
 * Retrofit interface for photo and photo request calls to the cgi endpoint. Lookups, claiming,
 * unclaiming, removal and deletion are GETs keyed by id. Adding a request or reporting a problem
 * posts a form that carries the mode and the fgm and fgmSeed values.
 */
package com.mirodex.melvolin.http.services;

import com.mirodex.melvolin.model.dto.PhotoRequestIdDto;
import com.mirodex.melvolin.model.dto.PhotoRequestProblemDto;
import com.mirodex.melvolin.model.dto.SimpleStatusDto;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PhotoService {
    @GET("cgi-bin/api.cgi?mode=photoRequestProblems")
    Call<PhotoRequestProblemDto> getPhotoRequestProblems(@Query("photoRequestId") int photoRequestId);

    /**
     * Claim, unclaim and remove return the raw ResponseBody with no converter applied, so the
     * caller reads the reply itself.
     */
    @GET("cgi-bin/api.cgi?mode=claimPhotoRequest")
    Call<ResponseBody> claimPhotoRequest(@Query("photoRequestId") int photoRequestId);

    @GET("cgi-bin/api.cgi?mode=unclaimPhotoRequest")
    Call<ResponseBody> unclaimPhotoRequest(@Query("photoRequestId") int photoRequestId);

    @GET("cgi-bin/api.cgi?mode=deletePhoto")
    Call<SimpleStatusDto> deletePhoto(@Query("photoId") String photoId);

    @GET("cgi-bin/api.cgi?mode=removePhotoRequest")
    Call<ResponseBody> removePhotoRequest(@Query("photoRequestId") int photoRequestId);

    /**
     * includeEmail is a text field; OldStackService.getParameterValue gives the "Y"/"N" form of a
     * boolean.
     */
    @FormUrlEncoded
    @POST("cgi-bin/api.cgi")
    Call<PhotoRequestIdDto> addPhotoRequest(@Field("mode") String type, @Field("includeEmail") String includeEmail, @Field("memorialId") int memorialId, @Field("notes") String notes, @Field("fgm") int fgm, @Field("fgmSeed") String fgmSeed);

    /**
     * removeRequest is text rather than a boolean, like includeEmail above.
     */
    @FormUrlEncoded
    @POST("cgi-bin/api.cgi")
    Call<ResponseBody> addPhotoRequestProblem(@Field("mode") String type, @Field("memorialId") int memorialId, @Field("photoRequestId") int photoRequestId, @Field("removeRequest") String removeRequest, @Field("problem") String problem, @Field("fgm") int fgm, @Field("fgmSeed") String fgmSeed);
}
