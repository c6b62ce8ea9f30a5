/*
 * Retrofit interface for a path-style upload API. Three GETs fetch UploadData for a memorial,
 * cemetery or transcription photo of a given type. Two POSTs take their full target address at
 * call time: one sends a multipart photo with extra named parts, the other a body describing a
 * finished upload.
 */
package com.mirodex.melvolin.http.services;

import com.mirodex.melvolin.model.UploadComplete;
import com.mirodex.melvolin.model.UploadData;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface S3UploadService {
    @GET("memorial/{memorialId}/photo-url/{type}")
    Call<UploadData> getMemorialUploadData(@Path("memorialId") String memorialId, @Path("type") String type);

    @GET("cemetery/{cemeteryId}/photo-url/{type}")
    Call<UploadData> getCemeteryUploadData(@Path("cemeteryId") String cemeteryId, @Path("type") String type);

    /**
     * target=transcribe is fixed in the path, and the other query values are appended after it;
     * any that are null are left out.
     */
    @GET("transcribe/{cemetery}/photo-url/{type}?target=transcribe")
    Call<UploadData> getTranscribeUploadData(@Path("cemetery") String cemetery, @Path("type") String type, @Query("more") String more, @Query("cemeteryname") String cemeteryName, @Query("publicname") String publicName);

    @Multipart
    @POST
    Call<Void> uploadPhoto(@Url String url, @PartMap Map<String, RequestBody> parts, @Part MultipartBody.Part file);

    @POST
    Call<Void> uploadComplete(@Url String url, @Body UploadComplete uploadComplete);
}
