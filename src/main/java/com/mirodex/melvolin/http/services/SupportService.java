/*
 * Retrofit interface for lookup calls to the cgi endpoint. Place lists narrow step by step:
 * countries, then states by country id, counties by state id and cities by county id. It also
 * pages a contributor's friends and offers autocomplete for place and cemetery names.
 */
package com.mirodex.melvolin.http.services;

import com.mirodex.melvolin.model.dto.CemeteryNameDto;
import com.mirodex.melvolin.model.dto.CitiesDto;
import com.mirodex.melvolin.model.dto.CountiesDto;
import com.mirodex.melvolin.model.dto.CountryDto;
import com.mirodex.melvolin.model.dto.FriendsDto;
import com.mirodex.melvolin.model.dto.GeoPlacesDto;
import com.mirodex.melvolin.model.dto.StatesDto;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface SupportService {
    @GET("cgi-bin/api.cgi?mode=state")
    Call<StatesDto> getStates(@Query("countryId") String countryId);

    @GET("cgi-bin/api.cgi?mode=county")
    Call<CountiesDto> getCounties(@Query("stateId") String stateId);

    @GET("cgi-bin/api.cgi?mode=city")
    Call<CitiesDto> getCities( @Query("countyId") String countyId);

    @GET("cgi-bin/api.cgi?mode=country")
    Call<CountryDto> getCountries();

    /**
     * skip and limit page the list, as in the cemetery searches.
     */
    @GET("cgi-bin/api.cgi?mode=friends")
    Call<FriendsDto> getFriends(@Query("contributorId") int contributorId, @Query("skip") int skip, @Query("limit") int limit);

    @GET("cgi-bin/api.cgi?mode=geoAutoComplete")
    Call<GeoPlacesDto> getGeoPlaces(@Query("geoField") String geoField);

    /**
     * Name matches are paged with skip and limit, and every entry of filters becomes an extra
     * query parameter.
     */
    @GET("cgi-bin/api.cgi?mode=cemeteryAutoComplete")
    Call<CemeteryNameDto> getCemeteryNames(@Query("cemeteryName") String cemeteryName, @Query("skip") int skip, @Query("limit") int limit, @QueryMap Map<String, String> filters);
}
