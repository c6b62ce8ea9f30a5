/*
 * Takes a Retrofit instance from the injected provider on every get() and returns a
 * MemorialService implementation created from it. Dagger's checkNotNull wraps the result and
 * throws NullPointerException with the given message if the value is null.
 */
package app.di.providers2;

import com.mirodex.melvolin.http.services.MemorialService;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class MemorialServiceFactory2 implements Provider {

    public final  NetworkModule module;
    public final  Provider<Retrofit> retrofitProvider;
    public MemorialServiceFactory2(NetworkModule networkModule, Provider<Retrofit> retrofitProvider){
        this.module = networkModule;
        this.retrofitProvider = retrofitProvider;
    }
    @Override
    public Object get(){
        Retrofit retrofit = retrofitProvider.get();
        MemorialService service = retrofit.create(MemorialService.class);
        return Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
    }

}
