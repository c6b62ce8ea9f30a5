package app.di.providers2;

import app.manager.UserManager;
import com.mirodex.melvolin.model.User;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * Injects the bearer auth header into the request.
 */
public final class BearerAuthInterceptor implements u.a0 {
    /**
     * Read on every request, so a login or logout takes effect on the next call.
     */
    public final UserManager userSession;

    @Override
    public u.j0 intercept(u.a0.a chain) {
        u.f0 request = chain.a();

        User user;
        // With no user, or a user who is not logged in, the request is sent unchanged.
        if (userSession.getUser() != null) {
            user = userSession.getUser();
            if (user == null) {
                Intrinsics.throwNpe();
            }
            if (user.isLoggedIn()) {
                // Copy the request and set the Authorization header on the copy
                u.z url = request.b;
                String method = request.c_3;
                u.i0 body = request.e_2;
                LinkedHashMap tags;
                if (request.f_3.isEmpty()) {
                    tags = new LinkedHashMap<>();
                } else {
                    // Tags go into a new map so the rebuilt request does not share the original's
                    // map.
                    tags = new LinkedHashMap<>(request.f_3);
                }
                u.y.a headers = request.d.c();
                // The header value is "Bearer " plus the token, e.g. token abc gives "Bearer abc".
                StringBuilder authorization = new StringBuilder("Bearer ");
                // The user is read again; if it became null since the check above, a
                // NullPointerException is thrown and nothing is sent.
                user = userSession.getUser();
                if (user == null) {
                    Intrinsics.throwNpe();
                }
                headers.g("Authorization", authorization.append(user.getToken()).toString());
                if (url == null) {
                    throw new IllegalStateException("url == null");
                }
                Map immutableTags = u.o0.c.E(tags);
                request = new u.f0(url, method, headers.d(), body, immutableTags);
            }
        }

        u.j0 response = chain.b(request);
        return response;
    }

    public BearerAuthInterceptor(UserManager userSession) {
        super();
        this.userSession = userSession;
    }
}
