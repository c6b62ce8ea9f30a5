/*
 * Handles the version-check response by comparing the server's minimum and latest version codes
 * with the app's built-in code, posting at most one single-use event. An unsuccessful response, a
 * missing body or a transport failure is only logged and posts nothing.
 */
package app.manager;

import android.util.Log;

import com.mirodex.melvolin.model.UpdateAvailable;
import com.mirodex.melvolin.model.UpdateRequired;
import com.mirodex.melvolin.model.Version;

import app.viewmodel.event.Event;

import androidx.lifecycle.MutableLiveData;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback class for loading the version payload. Triggers LiveData if necessary.
 **/
public final class VersionCallback implements Callback<Version> {

    public final MutableLiveData<Event<UpdateRequired>> requiredLiveData;
    public final MutableLiveData<Event<UpdateAvailable>> availableLiveData;

    public VersionCallback(MutableLiveData<Event<UpdateRequired>> requiredLiveData, MutableLiveData<Event<UpdateAvailable>> availableLiveData) {
        this.requiredLiveData = requiredLiveData;
        this.availableLiveData = availableLiveData;
    }

    @Override
    public void onResponse(Call<Version> call, Response<Version> response) {
        if (response == null || !response.isSuccessful()) {
            Log.e("VersionManagerImpl", "Loading version was not successful");
        } else if (response.body() == null) {
            Log.e("VersionManagerImpl", "Version response body is null");
        } else {
            // The minimum is checked first, so a forced update takes precedence over an optional
            // one. A minimum of "70" posts UpdateRequired; a minimum of "60" with a latest of "72"
            // posts UpdateAvailable; if both are at or below 69, nothing is posted. A non-numeric
            // value makes Integer.parseInt throw NumberFormatException.
            Version version = response.body();
            // 69 is this app's own version code
            if (69 < Integer.parseInt(version.getMinVersion())) {
                requiredLiveData.postValue(new Event<>(new UpdateRequired()));
            } else if (69 < Integer.parseInt(version.getLatestVersion())) {
                availableLiveData.postValue(new Event<>(new UpdateAvailable()));
            }
        }
    }

    @Override
    public void onFailure(Call<Version> call, Throwable throwable) {
        Log.e("VersionManagerImpl", "Error loading version data", throwable);
    }
}
