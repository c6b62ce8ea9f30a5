/*
 * Receives batches of fused location fixes and tracks the most accurate one in a reference shared
 * with the timeout action. It finishes early once a single fix is accurate enough, cancelling the
 * timeout so that only this fix is posted.
 */
package app.location;

import android.location.Location;
import android.os.Handler;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import java.util.Iterator;

import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class LocationUpdatesCallback extends LocationCallback {
  public final LocationLiveDataProvider provider;
  public final Ref.ObjectRef bestLocation;
  public final Handler handler;
  public final MutableLiveData result;

  @Override
  public void onLocationResult(LocationResult result) {
    // A null batch is ignored, and the timeout still covers that case.
    if (result != null) {

      for (Iterator iterator = result.getLocations().iterator(); iterator.hasNext();) {
        Location location = (Location) iterator.next();
        // The first fix becomes best unconditionally; a later one replaces it only if its accuracy
        // radius is strictly smaller, so with a best of 25 m a fix of 18 m replaces it and one of
        // 25 m does not.
        if ((Location) bestLocation.element == null) {
          bestLocation.element = location;
        } else {
          Intrinsics.checkExpressionValueIsNotNull(location, "location");
          float accuracy = location.getAccuracy();
          Location best = (Location) bestLocation.element;
          if (best == null) {
            Intrinsics.throwNpe();
            throw null;
          }

          if (accuracy < best.getAccuracy()) {
            bestLocation.element = location;
          }
        }

        Intrinsics.checkExpressionValueIsNotNull(location, "location");
        // A fix within 10 m ends the request. Any earlier fix that met this bar would already have
        // returned, so the fix posted here is also the best.
        if (location.getAccuracy() <= 10.0F) {
          provider.fusedLocationClient.removeLocationUpdates(this);
          // The Handler belongs to this request alone, so clearing it drops only the pending
          // timeout, which would otherwise post a second payload.
          handler.removeCallbacksAndMessages(null);
          this.result.postValue(
            new LocationPayload(
              location,
              null,
              2));
          // Returning skips the rest of the batch.
          return;
        }
      }
    }

  }

  public LocationUpdatesCallback(LocationLiveDataProvider provider, Ref.ObjectRef bestLocation, Handler handler, MutableLiveData result) {
    this.provider = provider;
    this.bestLocation = bestLocation;
    this.handler = handler;
    this.result = result;
  }
}
