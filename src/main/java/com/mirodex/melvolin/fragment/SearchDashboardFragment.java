/*
 * Runs a search dashboard screen that shows sign-in or the signed-in content, fetches cemeteries
 * near the device, and shows a summary of them. onResume checks the current user and location
 * permission, then calls observeLocation, which reads the last known location and passes it to
 * loadCemeteriesNear. That query reports to the view model, whose cemeteries LiveData is observed
 * in onCreateView to fill and reveal the nearby panel. Every view lookup goes through
 * findViewCached, whose id-to-view map is emptied in onDestroyView so a recreated layout is looked
 * up again. The click handlers set in onViewCreated navigate to search, sign-in and contributor
 * lists, passing the current user's contributor id.
 */
package com.mirodex.melvolin.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mirodex.melvolin.R;
import com.mirodex.melvolin.model.User;

import app.navigation.ViewIds;
import app.ui.listeners.LocationPermissionDialogListener;
import app.ui.listeners.LocationSettingsObserver;
import app.location.LocationPayload;
import app.location.LocationProvider;
import app.dialog.ButtonDialog;
import app.datasource.ContributionType;
import app.melvolin.viewmodel.CemeteriesCallback2;
import app.melvolin.viewmodel.CemeteriesNearby;
import app.melvolin.viewmodel.CemeteriesViewModel;
import app.ui.ViewUtils;

import io.embrace.android.embracesdk.ViewSwazzledHooks;

import java.util.HashMap;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import dagger.android.support.AndroidSupportInjection;
import kotlin.jvm.internal.Intrinsics;

public final class SearchDashboardFragment extends BaseFragment {
  /**
   * Created in onCreateView and scoped to this fragment, so it outlives view recreation;
   * loadCemeteriesNear throws if it is still null.
   */
  public CemeteriesViewModel mSearchDashboardViewModel;
  /**
   * Read in onCreateView; a null factory there throws before any view model exists.
   */
  public ViewModelProvider.Factory mFgViewModelProviderFactory;
  public LocationProvider locationManager;
  /**
   * Raw map from a view id (boxed int) to the view found for it; created on first lookup and
   * emptied with each view teardown.
   */
  public HashMap viewCache;

  /**
   * Static so the anonymous location observer can call it. It needs the view model, so
   * onCreateView must have run, and a non-null location; otherwise it throws before any request.
   * The radius query uses the fixed arguments 20, 0 and 100. Results reach the cemeteries observer
   * registered in onCreateView through CemeteriesCallback2.
   */
  public static final void loadCemeteriesNear(final SearchDashboardFragment searchDashboardFragment, Location location) {
    CemeteriesViewModel cemeteriesViewModel = searchDashboardFragment.mSearchDashboardViewModel;
    if (cemeteriesViewModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mSearchDashboardViewModel");
      throw null;
    }
    if (location == null) {
      Intrinsics.checkNotNullParameter(location, "location");
      throw null;
    }
    // The request is asynchronous, so this returns at once and the panel updates only when the
    // callback delivers results.
    cemeteriesViewModel.cemeteryService.getCemeteriesInRadius(location.getLatitude(), location.getLongitude(), 20, 0, 100).enqueue(new CemeteriesCallback2(cemeteriesViewModel));
  }

  /**
   * Reads the device location once and starts the nearby query; needs locationManager set, or it
   * throws before any request.
   */
  public final void observeLocation() {
    LocationProvider locationProvider = this.locationManager;
    if (locationProvider == null) {
      Intrinsics.throwUninitializedPropertyAccessException("locationManager");
      throw null;
    }
    final LiveData<LocationPayload> lastLocationData = locationProvider.requestLastLocation();
    // Observed against the fragment's own lifecycle, so the observer stays registered across view
    // recreation until it fires.
    lastLocationData.observe(this, new Observer<LocationPayload>() {
      @Override
      public void onChanged(LocationPayload locationPayload) {
        // Removes itself before anything else so later emissions of the same LiveData cannot start
        // a second query; the observer is one-shot.
        lastLocationData.removeObserver(this);
        Location lastLocation;
        // A null payload counts the same as a payload without a location and falls through to a
        // fresh request.
        if (locationPayload != null) {
          lastLocation = locationPayload.location;
        } else {
          lastLocation = null;
        }
        if (lastLocation != null) {
          SearchDashboardFragment.loadCemeteriesNear(SearchDashboardFragment.this, lastLocation);
        } else {
          // No last known location, ask for a fresh one
          LocationProvider locationProvider = SearchDashboardFragment.this.locationManager;
          if (locationProvider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("locationManager");
            throw null;
          }
          // The fresh request's results go to LocationSettingsObserver, which is given this
          // fragment; this method does not itself query cemeteries on that path.
          locationProvider.requestLocation().observe(SearchDashboardFragment.this, new LocationSettingsObserver<>(SearchDashboardFragment.this));
        }
      }
    });
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // 88 is the location request code
    if (requestCode != 88) {
      super.onActivityResult(requestCode, resultCode, data);
    } else if (resultCode == -1) {
      observeLocation();
    } else if (resultCode == 0) {
      getFgPreferences().setSearchDashLocationDenied(true);
    }
  }

  @Override
  public void onAttach(Context context) {
    if (context == null) {
      Intrinsics.checkNotNullParameter(context, "context");
      throw null;
    }
    // Injection runs after super.onAttach and before onCreateView, so the injected dependencies
    // are available when the view and its view model are built.
    super.onAttach(context);
    AndroidSupportInjection.inject(this);
    // Paired with endFragment in onDetach, so each attach and detach is reported once.
    ViewUtils.startFragment(SearchDashboardFragment.class, "SearchDashboardFragment::class.java.simpleName", getAnalyticsDriver());
  }

  @Override
  @SuppressLint("SetTextI18n")
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    if (inflater == null) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      throw null;
    }
    View view = inflater.inflate(R.layout.fragment_search_dashboard, container, false);
    ViewModelProvider.Factory viewModelFactory = this.mFgViewModelProviderFactory;
    if (viewModelFactory == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mFgViewModelProviderFactory");
      throw null;
    }
    // Looks up or creates the view model in this fragment's store
    ViewModel viewModel = new ViewModelProvider(this, viewModelFactory).get(CemeteriesViewModel.class);
    Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProvider(this, …ardViewModel::class.java)");
    (mSearchDashboardViewModel = (CemeteriesViewModel) viewModel).cemeteries.observe(getViewLifecycleOwner(), new Observer<CemeteriesNearby>() {
      @Override
      public void onChanged(CemeteriesNearby it) {
        LinearLayout nearby_wrapper = (LinearLayout) SearchDashboardFragment.this.findViewCached(ViewIds.nearby_wrapper);
        Intrinsics.checkExpressionValueIsNotNull(nearby_wrapper, "nearby_wrapper");
        // Shown only once results arrive; onResume hides it again each time the screen resumes.
        nearby_wrapper.setVisibility(View.VISIBLE);

        Resources resources = SearchDashboardFragment.this.getResources();
        int openPhotoRequests = it.openPhotoRequests;
        // The count both picks the plural form and fills the format argument; in English, 1 open
        // request picks the singular form and 3 picks the plural form.
        String photoRequestString = resources.getQuantityString(R.plurals.photo_requests_in, openPhotoRequests, new Object[]{Integer.valueOf(openPhotoRequests)});
        Intrinsics.checkExpressionValueIsNotNull(photoRequestString, "resources.getQuantityStr…ts, it.openPhotoRequests)");
        Resources resources2 = SearchDashboardFragment.this.getResources();
        int cemeteryCount = it.cemeteryCount;
        String counties = resources2.getQuantityString(R.plurals.cemeteries_count, cemeteryCount, new Object[]{Integer.valueOf(cemeteryCount)});
        Intrinsics.checkExpressionValueIsNotNull(counties, "resources.getQuantityStr…yCount, it.cemeteryCount)");
        TextView tvNearby = (TextView) SearchDashboardFragment.this.findViewCached(ViewIds.tvNearby);
        Intrinsics.checkExpressionValueIsNotNull(tvNearby, "tvNearby");
        // With 2 requests and 5 cemeteries, the two formatted phrases are joined by one space into
        // a single line.
        tvNearby.setText(photoRequestString + " " + counties);
      }
    });
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Drops cached views from the torn-down layout; without this, lookups after the view is
    // recreated would return views no longer on screen.
    clearViewState();
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Closes the startFragment report made in onAttach.
    ViewUtils.endFragment(SearchDashboardFragment.class, "SearchDashboardFragment::class.java.simpleName", getAnalyticsDriver());
  }

  @Override
  public void onResume() {
    super.onResume();
    LinearLayout linearLayout = (LinearLayout) findViewCached(ViewIds.nearby_wrapper);
    Intrinsics.checkExpressionValueIsNotNull(linearLayout, "nearby_wrapper");
    // Hides the nearby panel on each resume until a fresh cemeteries result makes it visible
    // again.
    linearLayout.setVisibility(View.GONE);
    User user = getUserManager().getCurrentUser();
    // A missing current user throws here rather than showing either state.
    if (user == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    if (user.isAuthenticated()) {
      // Without fine location permission, a prompt is shown only when shouldShowLocationRationale
      // is false; when it is true, nothing is shown and no location is read.
      if (!hasFineLocationPermission()) {
        if (!shouldShowLocationRationale()) {
          Context context = requireActivity();
          Intrinsics.checkExpressionValueIsNotNull(context, "requireActivity()");
          // Each text is null if the activity has no Resources, and the dialog then gets a null
          // title, message or button label.
          CharSequence message = context.getResources() == null ? null : context.getResources().getText(R.string.nearby_photo_requests_message);
          CharSequence title = context.getResources() == null ? null : context.getResources().getText(R.string.nearby_photo_requests_title);
          LocationPermissionDialogListener onLocationPermissionGranted = new LocationPermissionDialogListener(this);
          CharSequence dismissText = context.getResources() == null ? null : context.getText(R.string.action_dismiss);
          ButtonDialog buttonDialog = new ButtonDialog(context, false, null);
          buttonDialog.setTitle(title);
          buttonDialog.setMessage(message);
          // Only the positive button is configured, with the dismiss label and a listener tied to
          // this fragment; negative and neutral buttons are cleared.
          buttonDialog.positiveListener = onLocationPermissionGranted;
          buttonDialog.positiveText = dismissText;
          buttonDialog.negativeListener = null;
          buttonDialog.negativeText = null;
          buttonDialog.negativeTinted = false;
          buttonDialog.neutralListener = null;
          buttonDialog.neutralText = null;
          buttonDialog.neutralTinted = false;
          buttonDialog.textSize = 0;
          buttonDialog.show();
        }
      } else {
        observeLocation();
      }
      Button button = (Button) findViewCached(ViewIds.btSignin);
      Intrinsics.checkExpressionValueIsNotNull(button, "btSignin");
      // Signed-in users see the scrollable dashboard and not the sign-in button; the else branch
      // shows the reverse.
      button.setVisibility(View.GONE);

      ScrollView scrollView = (ScrollView) findViewCached(ViewIds.scroll_layout);
      Intrinsics.checkExpressionValueIsNotNull(scrollView, "scroll_layout");
      scrollView.setVisibility(View.VISIBLE);
    } else {
      Button button = (Button) findViewCached(ViewIds.btSignin);
      Intrinsics.checkExpressionValueIsNotNull(button, "btSignin");
      button.setVisibility(View.VISIBLE);

      ScrollView scrollView = (ScrollView) findViewCached(ViewIds.scroll_layout);
      Intrinsics.checkExpressionValueIsNotNull(scrollView, "scroll_layout");
      scrollView.setVisibility(View.GONE);
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    if (view == null) {
      Intrinsics.checkNotNullParameter(view, "view");
      throw null;
    }
    // getView returns the inflated layout by now, so findViewCached can resolve views here, which
    // it cannot do during onCreateView.
    super.onViewCreated(view, savedInstanceState);
    ((ImageButton) findViewCached(ViewIds.memorial_search_icon)).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        ViewSwazzledHooks.OnClickListener._preOnClick(this, view);
        // Each click first passes through the SDK click hook, then navigates; the same order is
        // used by every listener below.
        NavHostFragment.findNavController(SearchDashboardFragment.this).navigate(R.id.action_dest_search_dashboard_to_dest_memorial, null, null);
      }
    });

    ((ImageButton) findViewCached(ViewIds.cemetery_search_icon)).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        ViewSwazzledHooks.OnClickListener._preOnClick(this, view);
        // Goes to the same destination as the nearby panel, but without the OverrideUseCurrent
        // flag that openNearby sets.
        NavHostFragment.findNavController(SearchDashboardFragment.this).navigate(R.id.action_dest_search_dashboard_to_dest_discover, null, null);
      }
    });

    ((Button) findViewCached(ViewIds.btSignin)).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        ViewSwazzledHooks.OnClickListener._preOnClick(this, view);
        NavHostFragment.findNavController(SearchDashboardFragment.this).navigate(R.id.action_global_signInFragment, null, null);
      }
    });

    ((TextView) findViewCached(ViewIds.btMyMemorials)).setOnClickListener(new View.OnClickListener() {
      // Builds the arguments for the contributor's memorial list; every call reads the current
      // user again and throws if none is set.
      public final void openMyMemorials() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("ContributorListType", ContributionType.MemorialsAdded);
        User user = SearchDashboardFragment.this.getUserManager().getCurrentUser();
        if (user == null) {
          Intrinsics.throwNpe();
          throw null;
        }
        Integer approxCreatedInterments = user.getApproxCreatedInterments();
        // A null approximate count is sent as 0.
        bundle.putInt("ApproxCount", approxCreatedInterments != null ? approxCreatedInterments.intValue() : 0);
        User user2 = SearchDashboardFragment.this.getUserManager().getCurrentUser();
        if (user2 == null) {
          Intrinsics.throwNpe();
          throw null;
        }
        bundle.putInt("ContributorId", user2.getContributorId());
        NavHostFragment.findNavController(SearchDashboardFragment.this).navigate(R.id.action_dest_search_dashboard_to_contributorsMemorialsListFragment, bundle, null);
      }

      @Override
      public void onClick(View view) {
        ViewSwazzledHooks.OnClickListener._preOnClick(this, view);
        openMyMemorials();
      }
    });

    ((TextView) findViewCached(ViewIds.btMyVirtualCemeteries)).setOnClickListener(new View.OnClickListener() {
      public final void openMyVirtualCemeteries() {
        Bundle bundle = new Bundle();
        User user = SearchDashboardFragment.this.getUserManager().getCurrentUser();
        if (user == null) {
          Intrinsics.throwNpe();
          throw null;
        }
        // The destination reads the contributor id under the key idOfContributorToView, not
        // ContributorId.
        bundle.putInt("idOfContributorToView", user.getContributorId());
        NavHostFragment.findNavController(SearchDashboardFragment.this).navigate(R.id.action_dest_search_dashboard_to_virtualCemeteriesFragment, bundle, null);
      }

      @Override
      public void onClick(View view) {
        ViewSwazzledHooks.OnClickListener._preOnClick(this, view);
        openMyVirtualCemeteries();
      }
    });

    ((TextView) findViewCached(ViewIds.btMyPhotoClaims)).setOnClickListener(new View.OnClickListener() {
      public final void openMyPhotoClaims() {
        Bundle bundle = new Bundle();
        String contributorIdKey = ViewClaimsFragment.contributorIdKey;
        User user = SearchDashboardFragment.this.getUserManager().getCurrentUser();
        if (user == null) {
          Intrinsics.throwNpe();
          throw null;
        }
        // The literal key has the same value as ViewClaimsFragment.contributorIdKey, which
        // ViewClaimsFragment reads in onCreateView.
        bundle.putInt("ContributorId", user.getContributorId());
        NavHostFragment.findNavController(SearchDashboardFragment.this).navigate(R.id.action_dest_search_dashboard_to_viewClaimsFragment, bundle, null);
      }

      @Override
      public void onClick(View view) {
        ViewSwazzledHooks.OnClickListener._preOnClick(this, view);
        openMyPhotoClaims();
      }
    });

    ((LinearLayout) findViewCached(ViewIds.nearby_wrapper)).setOnClickListener(new View.OnClickListener() {
      public final void openNearby() {
        Bundle bundle = new Bundle();
        // Sends the discover screen a flag set to true, which the cemetery search icon does not
        // send.
        bundle.putBoolean("OverrideUseCurrent", true);
        NavHostFragment.findNavController(SearchDashboardFragment.this).navigate(R.id.action_dest_search_dashboard_to_dest_discover, bundle, null);
      }

      @Override
      public void onClick(View view) {
        ViewSwazzledHooks.OnClickListener._preOnClick(this, view);
        openNearby();
      }
    });
  }

  /**
   * Returns the view for an id, searching the layout only on a cache miss; returns null without
   * caching when no view exists yet or any longer.
   */
  public View findViewCached(int i) {
    if (viewCache == null) {
      viewCache = new HashMap();
    }
    View view = (View) viewCache.get(i);
    if (view == null) {
      View view2 = getView();
      if (view2 == null) {
        return null;
      }
      view = view2.findViewById(i);
      // A null result from findViewById is stored too, but a stored null counts as a miss, so the
      // next call searches again.
      viewCache.put(i, view);
    }
    return view;
  }

  @Override
  public void clearViewState() {
    // The map may still be null if no lookup has happened, so it is cleared only when present.
    if (viewCache != null) {
      viewCache.clear();
    }
  }
}
