/*
 * Supplies a configured but unbuilt OkHttpClient.Builder with a logging interceptor from the
 * injected provider, 45-second connect, read and write timeouts, and a BaseClientInterceptor.
 * Because a builder is returned rather than a client, whoever receives it can still add
 * interceptors and must call build() itself.
 */
package app.di.providers2;

import dagger.internal.Preconditions;
import java.util.concurrent.TimeUnit;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class HttpClientFactory implements Provider {

    public final NetworkModule module;
    public final  Provider<HttpLoggingInterceptor> loggingInterceptorProvider;
    public HttpClientFactory(NetworkModule module, Provider<HttpLoggingInterceptor> loggingInterceptor) {
        this.module = module;
        this.loggingInterceptorProvider = loggingInterceptor;
    }
    @Override
    public Object get(){
        HttpLoggingInterceptor loggingInterceptor = loggingInterceptorProvider.get();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // OkHttp runs application interceptors in the order they are added, so the logging
        // interceptor sees each request before BaseClientInterceptor handles it.
        builder.addInterceptor(loggingInterceptor);
        builder.connectTimeout(45L, TimeUnit.SECONDS);
        builder.readTimeout(45L, TimeUnit.SECONDS);
        builder.writeTimeout(45L, TimeUnit.SECONDS);
        builder.addInterceptor(new BaseClientInterceptor());
        return Preconditions.checkNotNull(builder, "Cannot return null from a non-@Nullable @Provides method");
    }
}
