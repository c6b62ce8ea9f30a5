/*
 * Reacts to each location result published to the cemetery discovery screen. When the payload
 * carries a resolvable settings error, it launches that resolution for a result under code 88, and
 * shows a snackbar if the intent cannot be sent. Otherwise a present location is applied to the
 * fragment.
 */
package app.ui.listeners;

import android.app.PendingIntent;
import android.content.IntentSender;
import android.location.Location;

import app.location.LocationPayload;
import com.mirodex.melvolin.R;
import com.mirodex.melvolin.fragment.BaseFragment;
import com.mirodex.melvolin.fragment.CemeteryDiscoveryFragment;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.material.snackbar.Snackbar;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class ResolvableLocationObserver<T> implements Observer {

  public final CemeteryDiscoveryFragment.LocationResultHandler owner;

  public ResolvableLocationObserver(CemeteryDiscoveryFragment.LocationResultHandler owner) {
    this.owner = owner;
  }

  @Override
  public void onChanged(Object value) {
    LocationPayload locationPayload = (LocationPayload) value;
      // A null value throws a NullPointerException rather than being ignored.
      if (locationPayload == null) {
          Intrinsics.throwNpe();
          throw null;
      }
    // A resolution takes precedence, so any location in the same payload is ignored.
    ResolvableApiException resolvableApiException = locationPayload.resolution;
    if (resolvableApiException != null) {
      try {
        BaseFragment baseFragment = this.owner.fragment;
        PendingIntent resolution = resolvableApiException.getResolution();
          Intrinsics.checkExpressionValueIsNotNull(resolution, "bestLocationPayload.reso\u2026ApiException!!.resolution");
          IntentSender intentSender = resolution.getIntentSender();
          Intrinsics.checkExpressionValueIsNotNull(intentSender, "bestLocationPayload.reso\u2026!.resolution.intentSender");
          baseFragment.startIntentSenderForResult2(intentSender, 88);
      } catch (IntentSender.SendIntentException e) {
        // Only a failure to send the intent shows this snackbar; a null resolution or intent
        // sender fails the Kotlin checks above instead.
        Snackbar.make(this.owner.fragment.requireView(), R.string.error_requesting_location_services, Snackbar.LENGTH_LONG).show();
      }
    } else {
        Location location = locationPayload.location;
        // With neither a resolution nor a location nothing happens.
        if (location != null) {
        CemeteryDiscoveryFragment.applyLocation(this.owner.fragment, location);
      }
    }
  }
}
