/*
 * Starts one version check as soon as it is constructed, handing the two update LiveData to a
 * VersionCallback that posts into them. It keeps only the service and offers no way to repeat the
 * check.
 */
package app.manager;

import android.util.Log;

import com.mirodex.melvolin.http.services.VersionService;
import com.mirodex.melvolin.model.UpdateAvailable;
import com.mirodex.melvolin.model.UpdateRequired;

import app.viewmodel.event.Event;

import androidx.lifecycle.MutableLiveData;

/**
 * Version manager that takes version data from the {@link VersionService} and updates subscribed livedata.
 **/
public final class VersionManagerImpl implements VersionManager {
    public final VersionService versionService;

    public VersionManagerImpl(VersionService versionService,
                              MutableLiveData<Event<UpdateRequired>> updateRequiredLiveData,
                              MutableLiveData<Event<UpdateAvailable>> updateAvailableLiveData) {
        this.versionService = versionService;

        Log.i("VersionManagerImpl", "Initializing version manager impl.");
        // The call is asynchronous, so the constructor returns before any result arrives, and
        // every new instance sends another request.
        this.versionService.loadVersionData().enqueue(new VersionCallback(updateRequiredLiveData, updateAvailableLiveData));
    }
}
