/*
 * Base fragment for an upload screen that may attach a device location to a photo before handing
 * control to a subclass through onLocationResolved. Choosing the upload menu item starts the flow:
 * only new photos with accurate GPS tagging turned on go through the permission check, the
 * location-settings prompt and the location lookup. All other cases report a null location at
 * once. The results of the permission request and the settings prompt come back to the matching
 * callbacks by their request codes, and both resume at observeBestLocation. A subclass can then
 * write the location into the photo file with writeExifLocation, which formats coordinates through
 * formatGpsCoordinate.
 */
package com.mirodex.melvolin.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.exifinterface.media.ExifInterface;
import androidx.lifecycle.Observer;

import com.mirodex.melvolin.R;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.material.snackbar.Snackbar;

import app.dialog.IndeterminateDialog;
import app.ui.listeners.CropImageClickListener;
import app.ui.listeners.PhotoSource;
import app.location.LocationPayload;
import app.location.LocationProvider;
import app.manager.WatchlistStore;

import java.io.IOException;

public abstract class CropAndSaveImageBase extends BaseFragment {

    /**
     * Request code for the location-settings prompt; onActivityResult uses it to tell that answer
     * apart from results that belong to super.
     */
    private static final int RC_CHECK_SETTINGS = 88;

    /**
     * Request code for the fine-location permission; onRequestPermissionsResult uses it to tell
     * this request apart from others.
     */
    private static final int RC_LOCATION_PERMISSION = 21;

    /**
     * Receives the resolved location, or null when the upload should go on without one (not a new
     * photo, tagging turned off, settings prompt declined, or the prompt could not be started).
     */
    public abstract void onLocationResolved(Location location);

    /**
     * resolvedLocation must be non-null because it is dereferenced. The IOException from reading
     * or saving the file is rethrown unchecked, so callers do not have to declare it.
     */
    public final void writeExifLocation(String filePath, Location resolvedLocation) {

        // send location info to the photo EXIF  and save file
        try {
            ExifInterface exif = new ExifInterface(filePath);
            Log.i("CropAndSaveImageBase", "EXIF: Lat -> " + exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE) + "  Long -> " + exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE));
            String latitudeFormatted = formatGpsCoordinate(resolvedLocation.getLatitude());
            String longitudeFormatted = formatGpsCoordinate(resolvedLocation.getLongitude());

            // log the original and new GPS data
            Log.i("CropAndSaveImageBase", "LM Lat -> " + latitudeFormatted + " (" + resolvedLocation.getLatitude() + ")  Long -> " + longitudeFormatted + " (" + resolvedLocation.getLongitude() + ")");

            // now write the updated GPS data
            exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, latitudeFormatted);
            // formatGpsCoordinate drops the sign, so the hemisphere is carried by the reference
            // tag: -33.9 gives "S", while 0.0 and positive values give "N".
            exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, (resolvedLocation.getLatitude() < 0.0) ? "S" : "N");

            exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, longitudeFormatted);
            exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, (resolvedLocation.getLongitude() < 0.0) ? "W" : "E");

            // save the attributes back to the file
            exif.saveAttributes();

        } catch (IOException e) {
            // sneakyThrow's RuntimeException return type only lets this compile as a throw; the
            // call itself throws the original IOException.
            throw sneakyThrow(e);
        }
    }

    public final void showCropError() { Snackbar.make(requireView(), R.string.error_cropping_image, Snackbar.LENGTH_LONG).show(); }

    /**
     * Example: 10.5125 is 10°, 30.75 minutes, so 30 minutes and 45 seconds, giving
     * "10/1,30/1,450000.0/10000". The numerator is appended as a double, so it keeps a decimal
     * part. The absolute value is used, so negative inputs give the same string as positive ones.
     */
    public final String formatGpsCoordinate(double coord) {
        // returns the EXIF rational format DD/1,MM/1,SSSS/10000
        StringBuilder sb = new StringBuilder();
        String converted = Location.convert(Math.abs(coord), Location.FORMAT_SECONDS);
        String[] split = converted.split(":");
        sb.append(split[0]);
        sb.append("/1,");
        sb.append(split[1]);
        sb.append("/1,");
        // A comma decimal separator in the seconds part is turned into a dot so that parseDouble
        // accepts it.
        double seconds = Double.parseDouble(split[2].replace(',', '.'));
        seconds *= 10000;
        sb.append(seconds);
        sb.append("/10000");
        return sb.toString();
    }

    @CallSuper
    @Override
    public void clearViewState() {

    }

    /**
     * clearViewState runs after super on every view teardown, so subclass overrides that call
     * super get one place to drop view references.
     */
    @CallSuper
    @Override
    public void onDestroyView() {

        super.onDestroyView();
        clearViewState();
    }

    @CallSuper
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {

        inflater.inflate(R.menu.upload_photo, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @CallSuper
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        if (item.getItemId() == R.id.action_upload) {
            // Only a new photo with accurate GPS tagging turned on needs a location. Every other
            // upload goes straight to the subclass with null.
            if ((mPhotoType == PhotoSource.NewPhoto) && getFgPreferences().isAccurateGpsTagging()) {
                if (!hasFineLocationPermission()) {
                    // When a rationale is due, a snackbar explains why the location is needed, and
                    // its OK action is handled by CropImageClickListener instead of requesting the
                    // permission here.
                    if (shouldShowLocationRationale()) {
                        final Snackbar fgSnackbar = Snackbar.make(requireView(), R.string.need_location_to_add_to_image, Snackbar.LENGTH_LONG);
                        fgSnackbar.setAction(R.string.action_ok, new CropImageClickListener(this));
                        fgSnackbar.show();

                    } else {
                        requestLocationPermission(this);
                    }
                } else { // hasLocationPermission
                    observeBestLocation();
                }
            } else {
                onLocationResolved(null);
            }
        }
        // super still runs for every item, including the upload action.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull final String[] permissions,
                                           @NonNull final int[] grantResults) {

        // Only a granted first result continues the lookup. An empty (cancelled) or denied result
        // stops here, and onLocationResolved is not called.
        if (requestCode == RC_LOCATION_PERMISSION) {
            // permission granted, continue with the location lookup
            if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                observeBestLocation();
            }

        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RC_CHECK_SETTINGS) {
            // A declined settings prompt continues the upload without a location.
            if (resultCode == Activity.RESULT_OK) {
                observeBestLocation();
            } else {
                onLocationResolved(null);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Set from outside this class. locationManager and cropDialog must be non-null before
     * observeBestLocation runs, and mPhotoType decides whether a location is sought.
     */
    public WatchlistStore userPreferences;

    public PhotoSource mPhotoType;

    public LocationProvider locationManager;

    public IndeterminateDialog cropDialog;

    public final IndeterminateDialog getCropDialog() {
        return cropDialog;
    }

    public static final void requestLocationPermission(CropAndSaveImageBase fragment) {
        fragment.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, RC_LOCATION_PERMISSION);
    }

    /**
     * Shows cropDialog and then observes the location LiveData with the view lifecycle owner, so
     * it must run while the view exists, and updates stop when the view is destroyed. A payload
     * with a resolution starts the settings prompt, a payload with a location is passed on, and
     * one with neither is ignored.
     */
    public final void observeBestLocation() {
        cropDialog.show();
        locationManager.requestLocation().observe(getViewLifecycleOwner(), new Observer<LocationPayload>() {
            @Override
            public void onChanged(LocationPayload bestLocationPayload) {
                if (bestLocationPayload.resolution != null) {
                    try {
                        ResolvableApiException resolvable = bestLocationPayload.resolution;
                        // The prompt is started with RC_CHECK_SETTINGS so that its answer can be
                        // routed in onActivityResult.
                        CropAndSaveImageBase.this.startIntentSenderForResult2(resolvable.getResolution().getIntentSender(), RC_CHECK_SETTINGS);
                    } catch (IntentSender.SendIntentException sendIntentException) {
                        // If the prompt cannot be started, the user sees an error and the upload
                        // continues without a location.
                        Snackbar.make(requireView(), R.string.error_requesting_location_services, Snackbar.LENGTH_LONG).show();
                        onLocationResolved(null);
                    }
                } else if (bestLocationPayload.location != null) {
                    onLocationResolved(bestLocationPayload.location);
                }
            }
        });
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type variable is unchecked and erased, so the checked exception
        // propagates unchanged; the method never returns normally.
        throw (T) thrown;
    }
}
