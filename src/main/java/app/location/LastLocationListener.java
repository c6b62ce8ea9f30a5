/*
 * Takes a last-known fix from a location task and posts it into LiveData as a payload without a
 * resolution; a null task result posts a payload whose location is null.
 */
package app.location;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;

import androidx.lifecycle.MutableLiveData;

public final class LastLocationListener<TResult> implements OnSuccessListener {
  public final MutableLiveData liveData;

  @Override
  public void onSuccess(Object result) {
    Location location = (Location) result;
    // Flag 2 keeps the location and clears the resolution.
    liveData.postValue(new LocationPayload(location, null, 2));
  }

  public LastLocationListener(MutableLiveData liveData) {
    this.liveData = liveData;
  }
}
