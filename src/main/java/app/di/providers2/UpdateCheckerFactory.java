/*
 * Assembles a new VersionManagerImpl on each get() from a VersionService and two LiveData holders,
 * one for update-required events and one for update-available events, each fetched from its
 * provider at that moment. The manager receives those holder instances directly, so observers only
 * see its updates when they observe the same instances. The raw Provider type means the result
 * comes back as Object and callers cast it.
 */
package app.di.providers2;

import androidx.lifecycle.MutableLiveData;
import app.manager.VersionManagerImpl;
import app.viewmodel.event.Event;
import com.mirodex.melvolin.http.services.VersionService;
import com.mirodex.melvolin.model.UpdateAvailable;
import com.mirodex.melvolin.model.UpdateRequired;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UpdateCheckerFactory implements Provider {

    public final  ApplicationModule2 module;
    public final  Provider<VersionService> versionServiceProvider;
    public final  Provider<MutableLiveData<Event<UpdateRequired>>> updateRequiredLiveDataProvider;
    public final  Provider<MutableLiveData<Event<UpdateAvailable>>> updateAvailableLiveDataProvider;
    /**
     * Both LiveData parameters erase to Provider, so raw factories passed in swapped order would
     * still compile. The third argument must supply the update-required holder and the fourth the
     * update-available one.
     */
    public UpdateCheckerFactory(ApplicationModule2 module, Provider<VersionService> versionService, Provider<MutableLiveData<Event<UpdateRequired>>> s, Provider<MutableLiveData<Event<UpdateAvailable>>> liveDataProvider1){
        this.module = module;
        this.versionServiceProvider = versionService;
        this.updateRequiredLiveDataProvider = s;
        this.updateAvailableLiveDataProvider = liveDataProvider1;
    }
    @Override
    public Object get(){
        VersionService versionService = versionServiceProvider.get();
        MutableLiveData<Event<UpdateRequired>> updateRequiredLiveData = updateRequiredLiveDataProvider.get();
        MutableLiveData<Event<UpdateAvailable>> updateAvailableLiveData = updateAvailableLiveDataProvider.get();
        VersionManagerImpl versionManager = new VersionManagerImpl(versionService, updateRequiredLiveData, updateAvailableLiveData);
        return Preconditions.checkNotNull(versionManager, "Cannot return null from a non-@Nullable @Provides method");
    }
}
