package com.mirodex.melvolin.http.services.frontend;

import com.mirodex.melvolin.model.frontend.dto.PhotoRequestsDto;

import w.d;
import w.l0.f;
import w.l0.r_2;
import w.l0.s_2;

public interface PhotoRequestsService {


    /**
     * Paged by limit and skip, which are passed through unchecked.
     */
    @f("photo-request/my-requests")
    d<PhotoRequestsDto> getMyRequests(
        @s_2("limit") int limit,
        @s_2("skip") int skip
    );


    /**
     * contributorId fills the {contributorId} path segment; paging works as above.
     */
    @f("photo-request/search/contributor/{contributorId}")
    d<PhotoRequestsDto> searchContributorRequests(
        @r_2("contributorId") int contributorId,
        @s_2("limit") int limit,
        @s_2("skip") int skip
    );

}
