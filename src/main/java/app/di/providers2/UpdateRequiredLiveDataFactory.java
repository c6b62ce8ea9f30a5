/*
 * Each get() returns a fresh MutableLiveData with no initial value, so reading it gives null until
 * something sets it. Sharing one instance depends on how the caller caches this provider.
 */
package app.di.providers2;

import androidx.lifecycle.MutableLiveData;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UpdateRequiredLiveDataFactory implements Provider {

    public final LiveDataModule module;

    public UpdateRequiredLiveDataFactory(LiveDataModule module){
        this.module = module;
    }

    @Override
    public Object get(){
        MutableLiveData liveData = new MutableLiveData<>();
        return Preconditions.checkNotNull(liveData, "Cannot return null from a non-@Nullable @Provides method");
    }
}
