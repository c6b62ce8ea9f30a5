/*
 * Runs when a location request times out. It posts the best fix gathered so far, which is null if
 * none arrived, then stops the callback's location updates. It returns Unit so that
 * ActionRunnable's non-null check passes.
 */
package app.location;

import android.location.Location;

import androidx.lifecycle.MutableLiveData;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class LocationTimeoutAction extends Lambda implements Function0 {
  public final LocationLiveDataProvider provider;
  public final Ref.ObjectRef locationRef;
  public final MutableLiveData result;
  public final LocationUpdatesCallback callback;

  @Override
  public Object invoke() {
    result.postValue(
        new LocationPayload(
            (Location) locationRef.element,
            null,
            2));
    // Removing after posting stops any further fixes from reaching the shared best reference.
    provider.fusedLocationClient.removeLocationUpdates(callback);
    return Unit.INSTANCE;
  }

  public LocationTimeoutAction(LocationLiveDataProvider provider, Ref.ObjectRef locationRef, MutableLiveData result, LocationUpdatesCallback callback) {
    // Arity 0 matches Function0.
    super(0);
    this.provider = provider;
    this.locationRef = locationRef;
    this.result = result;
    this.callback = callback;
  }
}
