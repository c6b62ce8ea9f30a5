/*
 * Reacts to each LocationPayload delivered to a LiveData observer. If the payload carries a
 * ResolvableApiException, it launches that exception's resolution intent through the fragment with
 * request code 88. Otherwise it hands any non-null location to
 * CemeteryDiscoveryResultsFragment.applyLocation. A null payload throws NullPointerException. A
 * SendIntentException while launching is turned into a Snackbar error on the fragment's view.
 */
package app.ui.listeners;

import android.app.PendingIntent;
import android.content.IntentSender;
import android.location.Location;

import androidx.lifecycle.Observer;

import app.location.LocationPayload;
import com.mirodex.melvolin.R;
import com.mirodex.melvolin.fragment.BaseFragment;
import com.mirodex.melvolin.fragment.CemeteryDiscoveryResultsFragment;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.material.snackbar.Snackbar;

/**
 * Observer that either asks the user to resolve the location settings or applies the received
 * location.
 */
public final class LocationResolutionObserver<T> implements Observer {

    public final CemeteryDiscoveryResultsFragment fragment;

    public LocationResolutionObserver(CemeteryDiscoveryResultsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object object) {
        // The unchecked cast throws ClassCastException for any non-LocationPayload value; the type
        // parameter T plays no part in the check.
        LocationPayload bestLocationPayload = (LocationPayload) object;

        if (bestLocationPayload == null) {
            throw new NullPointerException();
        }

        ResolvableApiException resolvableApiException = bestLocationPayload.resolution;
        // The resolution wins: a payload carrying both a resolution and a location never applies
        // the location.
        if (resolvableApiException != null) {
            try {
                PendingIntent pendingIntent = resolvableApiException.getResolution();
                IntentSender intentSender = pendingIntent.getIntentSender();
                fragment.startIntentSenderForResult2(intentSender, 88);
            } catch (IntentSender.SendIntentException e) {
                Snackbar.make(this.fragment.requireView(), R.string.error_requesting_location_services, 0).show();
            }
        } else {
            Location location = bestLocationPayload.location;
            // A payload with neither a resolution nor a location does nothing at all.
            if (location != null) {
                CemeteryDiscoveryResultsFragment.applyLocation(this.fragment, location);
            }
        }
    }
}
