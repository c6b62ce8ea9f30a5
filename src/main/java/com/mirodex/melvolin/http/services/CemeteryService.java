/*
 * Retrofit interface for the cemetery mode of the cgi endpoint. Both calls page their results with
 * skip and limit. The search call also adds a cemetery name and a filters map whose entries become
 * extra query parameters.
 */
package com.mirodex.melvolin.http.services;

import com.mirodex.melvolin.model.dto.CemeteriesDto;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface CemeteryService {
    @GET("cgi-bin/api.cgi?mode=cemetery")
    Call<CemeteriesDto> getCemeteriesInRadius(@Query("cemeteryLatitude") double cemeteryLatitude, @Query("cemeteryLongitude") double cemeteryLongitude, @Query("rangeInMiles") int rangeInMiles, @Query("skip") int skip, @Query("limit") int limit);

    /**
     * Latitude and longitude are boxed, and Retrofit leaves out any null query value, so a search
     * can run without a location; a null filters map is rejected.
     */
    @GET("cgi-bin/api.cgi?mode=cemetery")
    Call<CemeteriesDto> searchCemeteriesInRadius(@Query("cemeteryLatitude") Double cemeteryLatitude, @Query("cemeteryLongitude") Double cemeteryLongitude, @Query("rangeInMiles") int rangeInMiles, @Query("cemeteryName") String cemeteryName, @QueryMap Map<String, String> filters, @Query("skip") int skip, @Query("limit") int limit);
}
