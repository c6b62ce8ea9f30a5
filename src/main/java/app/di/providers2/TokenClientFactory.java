/*
 * Builds an OkHttpClient on each get() from a builder and a UserManager taken from their
 * providers. A ContributorAuthInterceptor wrapping that UserManager is added last, after whatever
 * interceptors the builder already has, before build() is called. A null result would make
 * checkNotNull throw NullPointerException.
 */
package app.di.providers2;

import app.manager.UserManager;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class TokenClientFactory implements Provider {

    public final  NetworkModule module;
    public final  Provider<UserManager> userManagerProvider;
    public final  Provider<OkHttpClient.Builder> builderProvider;
    public TokenClientFactory(NetworkModule module, Provider<UserManager> userManagerProvider, Provider<OkHttpClient.Builder> builderProvider ){
        this.module = module;
        this.userManagerProvider = userManagerProvider;
        this.builderProvider = builderProvider;
    }
    @Override
    public Object get(){
        UserManager userManager = userManagerProvider.get();
        OkHttpClient.Builder builder = builderProvider.get();
        builder.addInterceptor(new ContributorAuthInterceptor(userManager));
        OkHttpClient client = builder.build();
        return Preconditions.checkNotNull(client, "Cannot return null from a non-@Nullable @Provides method");
    }
}
