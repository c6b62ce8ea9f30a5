// Stand-in for com.google.android.gms.location.FusedLocationProviderClient (Google Play services location): answers from
// android.location.LocationManager, using the GPS and network providers.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FusedLocationProviderClient {

    private final LocationManager locationManager;
    private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** The newest location known to the GPS or network provider, or null when neither has one. */
    public Task<Location> getLastLocation() {
        try {
            Location newest = null;
            for (String provider : providers(false)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
            return Tasks.forResult(newest);
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }

    /**
     * Each location from the chosen providers reaches the callback as a one-location result, on
     * looper, or on the calling thread's looper when it is null. High accuracy listens to GPS and
     * network, any other priority to network only where it exists.
     */
    public Task<Void> requestLocationUpdates(LocationRequest request, final LocationCallback callback, Looper looper) {
        Looper target = looper != null ? looper : Looper.myLooper();
        if (target == null) {
            throw new IllegalStateException("requestLocationUpdates needs a Looper on this thread or a Looper argument");
        }
        removeLocationUpdates(callback);
        LocationListener listener = location -> callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
        List<String> chosen = providers(true);
        if (request.getPriority() != LocationRequest.PRIORITY_HIGH_ACCURACY && chosen.contains(LocationManager.NETWORK_PROVIDER)) {
            chosen = Collections.singletonList(LocationManager.NETWORK_PROVIDER);
        }
        try {
            for (String provider : chosen) {
                locationManager.requestLocationUpdates(provider, request.getFastestInterval(), 0f, listener, target);
            }
        } catch (SecurityException e) {
            locationManager.removeUpdates(listener);
            return Tasks.forException(e);
        }
        synchronized (listeners) {
            listeners.put(callback, listener);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener;
        synchronized (listeners) {
            listener = listeners.remove(callback);
        }
        if (listener != null) {
            locationManager.removeUpdates(listener);
        }
        return Tasks.forResult(null);
    }

    /** GPS and network, those of them the device has; when enabledFirst, only the enabled ones if any is. */
    private List<String> providers(boolean enabledFirst) {
        List<String> all = locationManager.getAllProviders();
        List<String> present = new ArrayList<>();
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (all.contains(provider)) {
                present.add(provider);
            }
        }
        if (!enabledFirst) {
            return present;
        }
        List<String> enabled = new ArrayList<>();
        for (String provider : present) {
            if (locationManager.isProviderEnabled(provider)) {
                enabled.add(provider);
            }
        }
        return enabled.isEmpty() ? present : enabled;
    }
}
