/*
 * Supplies the device location to observers as LiveData of LocationPayload, through the fused
 * location client. requestLocation first checks the location settings against a high-accuracy
 * request. On success, or on a failure that cannot be resolved, startLocationUpdates feeds fixes
 * into a LocationUpdatesCallback while a LocationTimeoutAction waits on a Handler, and the two
 * share one reference that holds the most accurate fix so far. Whichever finishes first posts a
 * payload and stops the updates. A resolvable settings failure instead posts only its resolution.
 * requestLastLocation posts the cached last fix.
 */
package app.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;

import androidx.lifecycle.LiveData;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * The class responsible for the GPS location provider.
 */
public final class LocationLiveDataProvider implements LocationProvider {

  public final Context context;
  /**
   * The client both requests updates and removes them; the callback and the timeout action reach
   * it through the provider.
   */
  public FusedLocationProviderClient fusedLocationClient;
  public final SettingsClient settingsClient;

  /**
   * @param context The context provider for the GPS libraries.
   */
  public LocationLiveDataProvider(Context context) {
    this.context = context;
    this.fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
    this.settingsClient = LocationServices.getSettingsClient(context);
  }

  /**
   * Takes the provider explicitly because the anonymous settings listeners call it. Each call
   * builds its own best-fix holder and Handler, so separate requests share no state.
   */
  public static final void startLocationUpdates(LocationLiveDataProvider locationLiveDataProvider, LocationRequest locationRequest, MutableLiveData liveData) {
    // Starts empty. The callback replaces it with more accurate fixes, and the timeout posts
    // whatever it holds, which is null if no fix arrived.
    Ref.ObjectRef bestLocation = new Ref.ObjectRef();
    bestLocation.element = null;

    // Bound to the calling thread's Looper, so this needs a thread that has one; the settings task
    // listeners run on the main thread by default.
    Handler handler = new Handler();

    // The callback gets the Handler so that it can drop the pending timeout once it finishes
    // early.
    LocationUpdatesCallback locationUpdatesCallback = new LocationUpdatesCallback(
        locationLiveDataProvider,
        bestLocation,
        handler,
        liveData);
    LocationTimeoutAction action = new LocationTimeoutAction(
        locationLiveDataProvider,
        bestLocation,
        liveData,
        locationUpdatesCallback
    );

    // default to the best result after 30 seconds
    handler.postDelayed(new ActionRunnable(action), 60_000 / 2);

    // With a null Looper, updates arrive on the calling thread's Looper, which is the same thread
    // that runs the timeout.
    locationLiveDataProvider.fusedLocationClient
        .requestLocationUpdates(locationRequest, locationUpdatesCallback, null);
  }

  @Override
  public LiveData<LocationPayload> requestLocation() {
    // Asks for a fix every 2 s, accepts one as often as every 500 ms, and requests high accuracy;
    // the same request is used for the settings check and for the updates.
    LocationRequest locationRequest = new LocationRequest();
    locationRequest.setInterval(2_000);
    locationRequest.setFastestInterval(500);
    locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    MutableLiveData liveData = new MutableLiveData();

    LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
      .addLocationRequest(locationRequest);

    // Checks whether the current device settings can satisfy this request before any updates
    // start; both outcomes are handled below.
    Task task = settingsClient.checkLocationSettings(builder.build());
    task.addOnSuccessListener(new OnSuccessListener() {
      @Override
      public void onSuccess(Object settings) {
        LocationSettingsResponse response = (LocationSettingsResponse) settings;
        startLocationUpdates(LocationLiveDataProvider.this, locationRequest, liveData);
      }
    });

    task.addOnFailureListener(new OnFailureListener() {
      @Override
      public final void onFailure(Exception exception) {
        // A null exception goes through the null-parameter check, which throws, so the bare throw
        // after it is never reached.
        if (exception == null) {
          Intrinsics.checkNotNullParameter(exception, "exception");
          throw null;
        }
        // Flag 1 clears the location and keeps the resolution, which a caller can use to show the
        // settings dialog; no updates start on this path.
        if (exception instanceof ResolvableApiException) {
          liveData.postValue(
            new LocationPayload(
              null,
              (ResolvableApiException) exception,
              1));
        } else {
          // Any other failure still tries updates, and the 30 s timeout posts a payload if no fix
          // reaches the accuracy threshold.
          startLocationUpdates(LocationLiveDataProvider.this, locationRequest, liveData);
        }
      }
    });

    // Returned before any result exists; values arrive later through postValue from the listeners.
    return liveData;
  }

  @Override
  @SuppressLint("MissingPermission")
  public LiveData<LocationPayload> requestLastLocation() {
    // The permission lint is suppressed here, so callers must already hold location permission or
    // the client throws a SecurityException.
    MutableLiveData result = new MutableLiveData();
    fusedLocationClient.getLastLocation().addOnSuccessListener(new LastLocationListener(result));
    return result;
  }

}
