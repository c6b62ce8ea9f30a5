/*
 * Reacts to each location payload published to the search dashboard. When the payload carries a
 * resolvable settings exception and the fragment's preferences do not report search-dashboard
 * location as denied, it launches that exception's resolution through the fragment with request
 * code 88. Otherwise it loads cemeteries near the payload's location, if it has one. A null
 * payload throws at once.
 */
package app.ui.listeners;

import android.app.PendingIntent;
import android.content.IntentSender;
import android.location.Location;

import com.mirodex.melvolin.R;
import com.mirodex.melvolin.fragment.BaseFragment;
import com.mirodex.melvolin.fragment.SearchDashboardFragment;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.material.snackbar.Snackbar;

import androidx.lifecycle.Observer;

import app.location.LocationPayload;

import kotlin.jvm.internal.Intrinsics;

public final class LocationSettingsObserver<T> implements Observer {
    public final SearchDashboardFragment fragment;

    public LocationSettingsObserver(SearchDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        LocationPayload bestLocationPayload = (LocationPayload)value;
        if (bestLocationPayload == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        // A stored denial suppresses the settings prompt, so the location branch runs instead;
        // e.g. a payload holding both a resolution and a location then loads nearby cemeteries.
        if (bestLocationPayload.resolution != null && !this.fragment.getFgPreferences().isSearchDashLocationDenied()) {
            try {
                BaseFragment baseFragment = this.fragment;
                ResolvableApiException apiException = bestLocationPayload.resolution;
                if (apiException == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                PendingIntent resolution = apiException.getResolution();
                Intrinsics.checkExpressionValueIsNotNull(resolution, "bestLocationPayload.reso…ApiException!!.resolution");
                IntentSender intentSender = resolution.getIntentSender();
                Intrinsics.checkExpressionValueIsNotNull(intentSender, "bestLocationPayload.reso…!.resolution.intentSender");
                baseFragment.startIntentSenderForResult2(intentSender, 88);
            } catch (IntentSender.SendIntentException e) {
                Snackbar.make(this.fragment.requireView(), R.string.error_requesting_location_services, 0).show();
            }

        } else {
            Location location = bestLocationPayload.location;
            if (location != null) {
                SearchDashboardFragment.loadCemeteriesNear(this.fragment, location);
            }

        }
    }
}
