package app.location;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;

import o.n.s_2;

public final class LastLocationListener<TResult> implements OnSuccessListener {
  public final s_2 liveData;

  @Override
  public void onSuccess(Object result) {
    Location location = (Location) result;
    // Flag 2 drops the resolution; the location may be null when none is cached.
    liveData.h(new LocationPayload(location, null, 2));
  }

  public LastLocationListener(s_2 liveData) {
    this.liveData = liveData;
  }
}
