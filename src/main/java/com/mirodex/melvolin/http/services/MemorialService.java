/*
 * Retrofit interface for memorial calls to the cgi endpoint. Most are GETs whose mode is fixed in
 * the path, with ids as query values. addEditMemorial posts a form whose mode field chooses the
 * action. updateMemorialInVirtualCemetery takes its mode from the caller.
 */
package com.mirodex.melvolin.http.services;

import com.mirodex.melvolin.model.Cemetery;
import com.mirodex.melvolin.model.dto.MemorialDetailsDto;
import com.mirodex.melvolin.model.dto.MemorialDto;
import com.mirodex.melvolin.model.dto.PhotoRequestDto;
import com.mirodex.melvolin.model.dto.RelationshipDto;
import com.mirodex.melvolin.model.dto.SimpleStatusDto;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MemorialService {
    /**
     * Deletion goes through a GET request with the memorial id as its only parameter.
     */
    @GET("cgi-bin/api.cgi?mode=deleteMemorial")
    Call<SimpleStatusDto> deleteMemorial(@Query("memorialId") int memorialId);

    /**
     * These three lookups take the memorial id as text, while the update calls take it as an int.
     */
    @GET("cgi-bin/api.cgi?mode=memorialSummary")
    Call<MemorialDetailsDto> getMemorialSummary(@Query("memorialId") String memorialId);

    @GET("cgi-bin/api.cgi?mode=photoRequest")
    Call<PhotoRequestDto> getMemorialPhotoRequests(@Query("memorialId") String memorialId);

    @GET("cgi-bin/api.cgi?mode=relationship")
    Call<RelationshipDto> getMemorialRelationships(@Query("memorialId") String memorialId);

    /**
     * Parent and spouse ids are boxed; a null one is left out of the query, so only the relations
     * given are sent.
     */
    @GET("cgi-bin/api.cgi?mode=addRelations")
    Call<SimpleStatusDto> addRelations(@Query("memorialId") int memorialId, @Query("fatherId") Integer fatherId, @Query("motherId") Integer motherId, @Query("spouseId") Integer spouseId);

    /**
     * Altitude is sent as a whole number, while latitude, longitude and horizontal accuracy keep
     * their decimals.
     */
    @GET("cgi-bin/api.cgi?mode=updateMemorialLatLon")
    Call<SimpleStatusDto> updateMemorialLatLon(@Query("memorialId") int memorialId, @Query("latitude") double latitude, @Query("longitude") double longitude, @Query("altitude") int altitude, @Query("horizontalAccuracy") double horizontalAccuracy);

    @GET("cgi-bin/api.cgi?mode=claims")
    Call<List<Cemetery>> getClaims(@Query("contributorId") int contributorId);

    /**
     * The mode field is supplied per call; OldStackService defines addMemorial and editMemorial
     * values for it. Null boxed ids and null text fields are left out of the form, and
     * skipDuplicateCheck is sent as "true" or "false".
     */
    @FormUrlEncoded
    @POST("cgi-bin/api.cgi")
    Call<MemorialDto> addEditMemorial(@Field("mode") String mode, @Field("memorialId") Integer memorialId, @Field("cemeteryId") Integer cemeteryId, @Field("prefix") String prefix, @Field("firstName") String firstName, @Field("middleName") String middleName, @Field("lastName") String lastName, @Field("nickName") String nickName, @Field("suffix") String suffix, @Field("maidenName") String maidenName, @Field("birthDay") int birthDay, @Field("birthMonth") int birthMonth, @Field("birthYear") int birthYear, @Field("birthCountryId") String birthCountryId, @Field("birthStateId") String birthStateId, @Field("birthCountyId") String birthCountyId, @Field("birthCityId") String birthCityId, @Field("deathDay") int deathDay, @Field("deathMonth") int deathMonth, @Field("deathYear") int deathYear, @Field("deathCountryId") String deathCountryId, @Field("deathStateId") String deathStateId, @Field("deathCountyId") String deathCountyId, @Field("deathCityId") String deathCityId, @Field("notes") String notes, @Field("biography") String biography, @Field("plot") String plot, @Field("transcription") String transcription, @Field("skipDuplicateCheck") boolean skipDuplicateCheck, @Field("fgm") int fgm, @Field("fgmSeed") String fgmSeed);


    /**
     * The caller passes the mode; OldStackService defines addToVc and deleteFromVc values for it.
     */
    @GET("cgi-bin/api.cgi")
    Call<SimpleStatusDto> updateMemorialInVirtualCemetery(@Query("mode") String type, @Query("virtualCemeteryId") int virtualCemeteryId, @Query("memorialId") int memorialId);
}
