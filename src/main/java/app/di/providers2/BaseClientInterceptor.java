package app.di.providers2;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Common headers of every client: the backend answers JSON, so each request asks for it unless
 * the request names its own Accept header.
 */
public final class BaseClientInterceptor implements Interceptor {
    public BaseClientInterceptor() {
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        if (request.header("Accept") == null) {
            request = request.newBuilder().header("Accept", "application/json").build();
        }
        return chain.proceed(request);
    }
}
