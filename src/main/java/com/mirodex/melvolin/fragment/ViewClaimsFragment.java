/*
 * Lists the photo claims of one contributor, whose id comes from the fragment arguments.
 * onCreateView finds the list, empty-state and error views, hides the error view, wires a retry
 * button and starts the claims request right away. The retry button calls loadClaims, which
 * repeats the same request for the stored contributor id. Results are passed to
 * ViewClaimsCallback, which receives this fragment; opening a memorial from the list navigates to
 * it.
 */
package com.mirodex.melvolin.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirodex.melvolin.R;
import com.mirodex.melvolin.model.Cemetery;
import com.mirodex.melvolin.model.MemorialDetails;

import app.callbacks.MemorialDetailsListener;
import app.ui.listeners.ViewClaimsCallback;
import app.cemetery.ui.MemorialListAdapter;
import app.ui.ViewUtils;

import io.embrace.android.embracesdk.ViewSwazzledHooks;

import java.util.List;

import androidx.recyclerview.widget.DividerItemDecoration;
import dagger.android.support.AndroidSupportInjection;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Callback;

public final class ViewClaimsFragment extends BaseFragment implements MemorialDetailsListener {
  public View noResultsContainer;
  public RecyclerView memorialsListView;
  public View errorContainer;
  public Button errorRetryButton;
  public MemorialListAdapter claimsAdapter;
  /**
   * Holds the same key string that onCreateView reads and that SearchDashboardFragment writes
   * under.
   */
  public static String contributorIdKey = "ContributorId";

  /**
   * Set in onCreateView and reused by each retry, so retries always query the same contributor.
   */
  public int contributorId;

  @Override
  public void onAttach(Context context) {
    if (context != null) {
      super.onAttach(context);
      AndroidSupportInjection.inject(this);
      // Paired with endFragment in onDetach, so each attach and detach is reported once.
      ViewUtils.startFragment(ViewClaimsFragment.class, "ViewClaimsFragment::class.java.simpleName", this.getAnalyticsDriver());
    } else {
      Intrinsics.checkNotNullParameter(context, "context");
      throw null;
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    ViewUtils.endFragment(ViewClaimsFragment.class, "ViewClaimsFragment::class.java.simpleName", this.getAnalyticsDriver());
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void clearViewState() {}


  @Override
  public boolean isEnabled() {
    // Always false, whatever the fragment's state.
    return false;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    if(inflater == null) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      throw null;
    }
    View view = inflater.inflate(R.layout.fragment_memorial_list, container, false);
    Bundle arguments = this.getArguments();
    // Without arguments the id is 0, and the request below is still sent with that id.
    contributorId = arguments != null ? arguments.getInt("ContributorId") : 0;

    View tempMemorialsListView = view.findViewById(R.id.memorial_list);
    Intrinsics.checkExpressionValueIsNotNull(tempMemorialsListView, "rootView.findViewById(R.id.memorial_list)");
    memorialsListView = (RecyclerView)tempMemorialsListView;

    // The value 1 is RecyclerView's VERTICAL orientation, matching the vertical
    // LinearLayoutManager set next.
    memorialsListView.addItemDecoration(new DividerItemDecoration(this.requireActivity(), 1));
    memorialsListView.setLayoutManager(new LinearLayoutManager(getActivity()));

    View tempNoResultsContainer = view.findViewById(R.id.memorial_list_no_results_container);
    Intrinsics.checkExpressionValueIsNotNull(tempNoResultsContainer, "rootView.findViewById(R.…ist_no_results_container)");
    noResultsContainer = tempNoResultsContainer;

    View tempErrorContainer = view.findViewById(R.id.error_container);
    Intrinsics.checkExpressionValueIsNotNull(tempErrorContainer, "rootView.findViewById(R.id.error_container)");
    (errorContainer = tempErrorContainer).setVisibility(View.GONE);

    View tempErrorRetryButton = view.findViewById(R.id.error_retry);
    Intrinsics.checkExpressionValueIsNotNull(tempErrorRetryButton, "rootView.findViewById(R.id.error_retry)");
    (errorRetryButton = (Button)tempErrorRetryButton).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View it) {
        ViewSwazzledHooks.OnClickListener._preOnClick(this, it);
        ViewClaimsFragment.loadClaims(ViewClaimsFragment.this);
      }
    });

    // The generic callback is cast through the raw Callback type so it fits the declared response
    // type; each view creation starts a new request.
    getMemorialService().getClaims(contributorId).enqueue((Callback<List<Cemetery>>) (Callback) new ViewClaimsCallback(this));
    return view;
  }

  /**
   * Static so the retry listener can call it with the fragment; it reuses the stored contributorId
   * rather than reading the arguments again.
   */
  public static final void loadClaims(final ViewClaimsFragment viewClaimFragment) {
  viewClaimFragment
  .getMemorialService()
            .getClaims(viewClaimFragment.contributorId)
            .enqueue((Callback<List<Cemetery>>) (Callback) new ViewClaimsCallback(viewClaimFragment));
  }

  @Override
  public void onMemorialDetailsOpened(MemorialDetails memorial) {
    if (memorial != null) {
      // A null memorial throws instead of navigating.
      navigateToMemorial(memorial);
    } else {
      Intrinsics.checkNotNullParameter(memorial, "memorial");
      throw null;
    }
  }

  @Override
  public void onMemorialDetailsClosed(MemorialDetails memorial) {
    // Performs only the null check; closing has no other effect here.
    if (memorial == null) {
      Intrinsics.checkNotNullParameter(memorial, "memorial");
      throw null;
    }
  }
}
