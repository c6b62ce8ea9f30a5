package app.di.providers2;

import app.manager.UserManager;
import com.mirodex.melvolin.model.User;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Carries the signed-in user's session token to the transcription stack as a bearer header.
 * Requests of a signed-out user, or ones that already name their own Authorization, pass unchanged.
 */
public final class SessionInterceptor implements Interceptor {
    public final UserManager userSession;

    public SessionInterceptor(UserManager userSession) {
        this.userSession = userSession;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        User user = userSession.getUser();
        String token = user != null && user.isLoggedIn() ? user.getToken() : null;
        if (token != null && !token.isEmpty() && request.header("Authorization") == null) {
            request = request.newBuilder().header("Authorization", "Bearer " + token).build();
        }
        return chain.proceed(request);
    }
}
