/*
 * Retrofit interface with one multipart POST to the cgi endpoint. Each text value, mode included,
 * travels as its own named RequestBody part beside the photo file part.
 */
package com.mirodex.melvolin.http.services;

import com.mirodex.melvolin.model.dto.SimpleStatusDto;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface UploadService {

    @Multipart
    @POST("cgi-bin/api.cgi")
    Call<SimpleStatusDto> uploadContributorPhoto(@Part("mode") RequestBody mode, @Part("fgm") RequestBody fgm, @Part("fgmSeed") RequestBody fgmSeed, @Part("photoType") RequestBody photoType, @Part("contributorId") RequestBody contributorId, @Part MultipartBody.Part photo);

}
