/*
 * Retrofit calls for account and friend actions, all aimed at cgi-bin/api.cgi, where a mode value
 * picks the operation: the caller passes it as a form field in the POST calls, while each GET call
 * fixes it in its query string.
 */
package com.mirodex.melvolin.http.services;

import com.mirodex.melvolin.model.dto.SigninDto;
import com.mirodex.melvolin.model.dto.SimpleStatusDto;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Supplies interfaces for the user and contributor GET & POST calls.
 */
public interface UserService {

    /**
     * Sends all five values as a form-encoded POST body and parses the reply as a SigninDto; the
     * caller supplies the mode string.
     */
    @FormUrlEncoded
    @POST("cgi-bin/api.cgi")
    Call<SigninDto> changePassword(
        @Field("mode") String mode,
        @Field("oldPassword") String oldPassword,
        @Field("newPassword") String newPassword,
        @Field("fgm") int failCount,
        @Field("fgmSeed") String failureResponseSeed
    );

    /**
     * Retrofit appends friendContributorId after the fixed mode query; this call takes the id as a
     * String, while addFriend takes an int.
     */
    @GET("cgi-bin/api.cgi?mode=frienddelete")
    Call<SimpleStatusDto> deleteFriend(@Query("friendContributorId") String friendContributorId);

    @GET("cgi-bin/api.cgi?mode=friendadd")
    Call<SimpleStatusDto> addFriend(@Query("friendContributorId") int friendContributorId);

    /**
     * The three yes/no options travel as strings, while latitude and longitude are sent as
     * doubles.
     */
    @FormUrlEncoded
    @POST("cgi-bin/api.cgi")
    Call<SimpleStatusDto> editContributor(
        @Field("mode") String mode,
        @Field("contributorId") int contributorId,
        @Field("publicName") String publicName,
        @Field("bio") String bio,
        @Field("isEmailPublic") String isEmailPublic,
        @Field("sendPromoEmails") String sendPromoEmails,
        @Field("emailWithPhotoRequests") String emailWithPhotoRequests,
        @Field("latitude") double latitude,
        @Field("longitude") double longitude,
        @Field("email") String email,
        @Field("fgm") int fgm,
        @Field("fgmSeed") String seed
    );

    @GET("cgi-bin/api.cgi?mode=sendForgottenPassword")
    Call<SimpleStatusDto> sendForgotPasswordEmail(@Query("email") String email);
}
