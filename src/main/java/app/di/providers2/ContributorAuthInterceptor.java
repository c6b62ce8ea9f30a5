package app.di.providers2;

import app.manager.UserManager;
import com.mirodex.melvolin.model.User;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * Injects the contributorId and loginToken of the logged in user as request params for authentication.
 */
public final class ContributorAuthInterceptor implements u.a0 {
    public final UserManager userSession;

    @Override
    public u.j0 intercept(u.a0.a chain) {
        u.f0 request = chain.a();
        User user;
        if (userSession.getUser() != null) {
            user = userSession.getUser();
            if (user == null) {
                Intrinsics.throwNpe();
            }
            // Only a logged-in user changes the request: the URL gains fgm with the contributor id
            // and fgmSeed with the login token, and everything else is copied.
            if (user.isLoggedIn()) {
                String fgm = "fgm";
                String fgmSeed = "fgmSeed";

                u.z.a urlBuilder = request.b.f();
                user = userSession.getUser();
                if (user == null) {
                    Intrinsics.throwNpe();
                }
                // The id goes in as text, e.g. 42 becomes "42".
                urlBuilder.a(fgm, String.valueOf(user.getContributorId()));
                // Each parameter re-reads the user; if it became null, a NullPointerException is
                // thrown before any request is sent.
                user = userSession.getUser();
                if (user == null) {
                    Intrinsics.throwNpe();
                }
                urlBuilder.a(fgmSeed, user.getToken());
                u.z modifiedUrl = urlBuilder.b();

                // Copy the rest of the request unchanged
                String method = request.c_3;
                u.i0 body = request.e_2;
                LinkedHashMap tags;
                if (request.f_3.isEmpty()) {
                    tags = new LinkedHashMap<>();
                } else {
                    // A new map keeps the rebuilt request from sharing the original's tags.
                    tags = new LinkedHashMap<>(request.f_3);
                }
                u.y headers = request.d.c().d();
                Map immutableTags = u.o0.c.E(tags);

                u.f0 modifiedRequest = new u.f0(modifiedUrl, method, headers, body, immutableTags);
                request = modifiedRequest;
            }
        }

        u.j0 response = chain.b(request);
        return response;
    }

    public ContributorAuthInterceptor(UserManager userSession) {
        super();
        this.userSession = userSession;
    }
}
