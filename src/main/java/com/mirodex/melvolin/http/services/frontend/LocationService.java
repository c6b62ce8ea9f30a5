/*
 * Retrofit endpoint that puts the typed input into the location/typeahead path and returns a call
 * yielding a list of LocationTypeAhead results.
 */
package com.mirodex.melvolin.http.services.frontend;

import com.mirodex.melvolin.model.frontend.LocationTypeAhead;

import java.util.List;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface LocationService {

    @GET("location/typeahead/{input}")
    Call<List<LocationTypeAhead>> basicTypeahead(@Path("input") String input);
}
