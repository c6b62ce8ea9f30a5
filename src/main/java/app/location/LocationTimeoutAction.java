package app.location;

import android.location.Location;

import o.n.s_2;

import t.p.c.j;
import t.p.c.p_2;

public final class LocationTimeoutAction extends j implements t.p.b.a {
  public final LocationLiveDataProvider provider;
  public final p_2 locationRef;
  public final s_2 result;
  public final LocationUpdatesCallback callback;

  @Override
  public Object invoke() {
    result.h(
        new LocationPayload(
            (Location) locationRef.b,
            null,
            2));
    provider.fusedLocationClient.removeLocationUpdates(callback);
    return t.j.a;
  }

  public LocationTimeoutAction(LocationLiveDataProvider provider, p_2 locationRef, s_2 result, LocationUpdatesCallback callback) {
    super(0);
    this.provider = provider;
    this.locationRef = locationRef;
    this.result = result;
    this.callback = callback;
  }
}
