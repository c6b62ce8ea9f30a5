/*
 * Paged photo request lookups: both calls take limit and skip query values, one for the user's own
 * requests and one for a given contributor.
 */
package com.mirodex.melvolin.http.services.frontend;

import com.mirodex.melvolin.model.frontend.dto.PhotoRequestsDto;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PhotoRequestsService {


    @GET("photo-request/my-requests")
    Call<PhotoRequestsDto> getMyRequests(
        @Query("limit") int limit,
        @Query("skip") int skip
    );


    /**
     * The contributorId is substituted into the {contributorId} path segment, and limit and skip
     * are added as query parameters.
     */
    @GET("photo-request/search/contributor/{contributorId}")
    Call<PhotoRequestsDto> searchContributorRequests(
        @Path("contributorId") int contributorId,
        @Query("limit") int limit,
        @Query("skip") int skip
    );

}
