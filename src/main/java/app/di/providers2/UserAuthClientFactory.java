/*
 * Produces an OkHttpClient on each get() by taking a builder and a UserManager from their
 * providers. It adds a BearerAuthInterceptor built over that UserManager after any existing
 * interceptors and then calls build(). checkNotNull throws NullPointerException should the client
 * be null.
 */
package app.di.providers2;

import app.manager.UserManager;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class UserAuthClientFactory implements Provider {

    public final  NetworkModule module;
    public final  Provider<UserManager> userManagerProvider;
    public final  Provider<OkHttpClient.Builder> builderProvider;
    public UserAuthClientFactory(NetworkModule module, Provider<UserManager> userManager ,Provider<OkHttpClient.Builder> builder ){
        this.module = module;
        this.userManagerProvider = userManager;
        this.builderProvider = builder;
    }
    @Override
    public Object get(){
        UserManager userManager = userManagerProvider.get();
        OkHttpClient.Builder builder = builderProvider.get();
        builder.addInterceptor(new BearerAuthInterceptor(userManager));
        OkHttpClient client = builder.build();
        return Preconditions.checkNotNull(client, "Cannot return null from a non-@Nullable @Provides method");
    }
}
