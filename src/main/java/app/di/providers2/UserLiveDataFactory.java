/*
 * Returns a newly made MutableLiveData on each get(); it holds null until a value is set. Callers
 * see one shared holder only if the provider is cached.
 */
package app.di.providers2;

import androidx.lifecycle.MutableLiveData;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UserLiveDataFactory implements Provider {

    public final LiveDataModule module;

    public UserLiveDataFactory(LiveDataModule module){
        this.module = module;
    }

    @Override
    public Object get(){
        MutableLiveData liveData = new MutableLiveData<>();
        return Preconditions.checkNotNull(liveData, "Cannot return null from a non-@Nullable @Provides method");
    }
}
