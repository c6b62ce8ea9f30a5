package com.mirodex.melvolin.http.services;

import com.mirodex.melvolin.model.dto.SigninDto;
import com.mirodex.melvolin.model.dto.SimpleStatusDto;

import w.d;
import w.l0.c;
import w.l0.e;
import w.l0.f;
import w.l0.n_2;
import w.l0.s_2;

/**
 * Supplies interfaces for the user and contributor GET & POST calls.
 */
public interface UserService {

    /**
     * Mode is supplied by the caller here, while the GET calls below fix the mode in the path's
     * query string.
     */
    @e
    @n_2("cgi-bin/api.cgi")
    d<SigninDto> changePassword(
        @c("mode") String mode,
        @c("oldPassword") String oldPassword,
        @c("newPassword") String newPassword,
        @c("fgm") int failCount,
        @c("fgmSeed") String failureResponseSeed
    );

    /**
     * Takes the friend id as a String, whereas addFriend takes an int under the same parameter
     * name.
     */
    @f("cgi-bin/api.cgi?mode=frienddelete")
    d<SimpleStatusDto> deleteFriend(@s_2("friendContributorId") String friendContributorId);

    @f("cgi-bin/api.cgi?mode=friendadd")
    d<SimpleStatusDto> addFriend(@s_2("friendContributorId") int friendContributorId);

    /**
     * Latitude and longitude are primitive doubles, so both are always sent and neither can be
     * left out.
     */
    @e
    @n_2("cgi-bin/api.cgi")
    d<SimpleStatusDto> editContributor(
        @c("mode") String mode,
        @c("contributorId") int contributorId,
        @c("publicName") String publicName,
        @c("bio") String bio,
        @c("isEmailPublic") String isEmailPublic,
        @c("sendPromoEmails") String sendPromoEmails,
        @c("emailWithPhotoRequests") String emailWithPhotoRequests,
        @c("latitude") double latitude,
        @c("longitude") double longitude,
        @c("email") String email,
        @c("fgm") int fgm,
        @c("fgmSeed") String seed
    );

    @f("cgi-bin/api.cgi?mode=sendForgottenPassword")
    d<SimpleStatusDto> sendForgotPasswordEmail(@s_2("email") String email);
}
