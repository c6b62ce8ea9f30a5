/*
 * OkHttp interceptor that rebuilds each request's URL with two extra query parameters when the
 * UserManager has a logged-in user: fgm gets the user's contributor id and fgmSeed gets the token.
 * Method, headers and body carry over from the original request. Without a logged-in user the
 * request is sent unchanged.
 */
package app.di.providers2;

import app.manager.UserManager;
import com.mirodex.melvolin.model.User;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Injects the contributorId and loginToken of the logged in user as request params for authentication.
 */
public final class ContributorAuthInterceptor implements Interceptor {
    public final UserManager userSession;

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        User user;
        if (userSession.getUser() != null) {
            user = userSession.getUser();
            if (user == null) {
                Intrinsics.throwNpe();
            }
            if (user.isLoggedIn()) {
                String fgm = "fgm";
                String fgmSeed = "fgmSeed";

                // addQueryParameter appends and percent-encodes, so /a?x=1 with id 42 and token t
                // becomes /a?x=1&fgm=42&fgmSeed=t, and an fgm already in the URL stays alongside
                // the new one.
                HttpUrl.Builder urlBuilder = request.url().newBuilder();
                // getUser() is read again before each use, and a null result at any read throws
                // NullPointerException through Intrinsics.throwNpe.
                user = userSession.getUser();
                if (user == null) {
                    Intrinsics.throwNpe();
                }
                urlBuilder.addQueryParameter(fgm, String.valueOf(user.getContributorId()));
                user = userSession.getUser();
                if (user == null) {
                    Intrinsics.throwNpe();
                }
                urlBuilder.addQueryParameter(fgmSeed, user.getToken());
                HttpUrl modifiedUrl = urlBuilder.build();

                // Copy the rest of the request unchanged
                Request modifiedRequest = request.newBuilder().url(modifiedUrl).build();
                request = modifiedRequest;
            }
        }

        Response response = chain.proceed(request);
        return response;
    }

    public ContributorAuthInterceptor(UserManager userSession) {
        super();
        this.userSession = userSession;
    }
}
