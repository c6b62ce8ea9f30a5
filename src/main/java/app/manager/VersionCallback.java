package app.manager;

import android.util.Log;

import com.mirodex.melvolin.model.UpdateAvailable;
import com.mirodex.melvolin.model.UpdateRequired;
import com.mirodex.melvolin.model.Version;

import app.viewmodel.event.Event;

import o.n.s_2;

import w.d;
import w.e0;
import w.f;

/**
 * Callback class for loading the version payload. Triggers LiveData if necessary.
 **/
public final class VersionCallback implements f<Version> {

    public final s_2<Event<UpdateRequired>> requiredLiveData;
    public final s_2<Event<UpdateAvailable>> availableLiveData;

    public VersionCallback(s_2<Event<UpdateRequired>> requiredLiveData, s_2<Event<UpdateAvailable>> availableLiveData) {
        this.requiredLiveData = requiredLiveData;
        this.availableLiveData = availableLiveData;
    }

    /**
     * A failed or empty response only logs; neither LiveData receives an event.
     */
    @Override
    public void a(d<Version> call, e0<Version> response) {
        if (response == null || !response.c()) {
            Log.e("VersionManagerImpl", "Loading version was not successful");
        } else if (response.b == null) {
            Log.e("VersionManagerImpl", "Version response body is null");
        } else {
            Version version = response.b;
            // 69 is this app's own version code
            if (69 < Integer.parseInt(version.getMinVersion())) {
                requiredLiveData.h(new Event<>(new UpdateRequired()));
            } else if (69 < Integer.parseInt(version.getLatestVersion())) {
                availableLiveData.h(new Event<>(new UpdateAvailable()));
            }
        }
    }

    /**
     * A transport failure only logs; no event is sent.
     */
    @Override
    public void b(d<Version> call, Throwable throwable) {
        Log.e("VersionManagerImpl", "Error loading version data", throwable);
    }
}
