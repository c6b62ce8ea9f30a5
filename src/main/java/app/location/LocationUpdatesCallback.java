package app.location;

import android.location.Location;
import android.os.Handler;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import java.util.Iterator;

import o.n.s_2;

import t.p.c.i;
import t.p.c.p_2;

public final class LocationUpdatesCallback extends LocationCallback {
  public final LocationLiveDataProvider provider;
  public final p_2 bestLocation;
  public final Handler handler;
  public final s_2 result;

  @Override
  public void onLocationResult(LocationResult result) {
    // Tracks the most accurate fix across batches. The first fix within 10 m stops updates,
    // cancels the timeout and is posted at once.
    if (result != null) {

      for (Iterator iterator = result.getLocations().iterator(); iterator.hasNext();) {
        Location location = (Location) iterator.next();
        if ((Location) bestLocation.b == null) {
          bestLocation.b = location;
        } else {
          i.c(location, "location");
          float accuracy = location.getAccuracy();
          Location best = (Location) bestLocation.b;
          if (best == null) {
            i.g();
            throw null;
          }

          // Smaller accuracy means a tighter radius, so it wins; on a tie the earlier fix is kept.
          if (accuracy < best.getAccuracy()) {
            bestLocation.b = location;
          }
        }

        i.c(location, "location");
        // Each fix is tested against 10 m, not just the best. The return skips the rest of the
        // batch.
        if (location.getAccuracy() <= 10.0F) {
          provider.fusedLocationClient.removeLocationUpdates(this);
          // Clears the pending 30 s timeout so no second payload is posted.
          handler.removeCallbacksAndMessages(null);
          this.result.h(
            new LocationPayload(
              location,
              null,
              2));
          return;
        }
      }
    }

  }

  public LocationUpdatesCallback(LocationLiveDataProvider provider, p_2 bestLocation, Handler handler, s_2 result) {
    this.provider = provider;
    this.bestLocation = bestLocation;
    this.handler = handler;
    this.result = result;
  }
}
