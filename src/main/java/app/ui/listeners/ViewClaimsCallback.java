/*
 * Loads the claims list into the claims screen. A successful response holds a list of cemeteries;
 * each memorial inside them is stamped with its cemetery's name and location and collected into
 * one flat list, which becomes a new MemorialListAdapter on the fragment's RecyclerView. A failed
 * or null response, a network failure or a null body shows the no-results container instead. The
 * body's element type is assumed by cast, so a body that is not a list of Cemetery throws
 * ClassCastException.
 */
package app.ui.listeners;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mirodex.melvolin.fragment.ViewClaimsFragment;
import com.mirodex.melvolin.model.Cemetery;
import com.mirodex.melvolin.model.MemorialDetails;

import app.cemetery.ui.MemorialListAdapter;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public final class ViewClaimsCallback implements Callback {
    public final ViewClaimsFragment fragment;

    public ViewClaimsCallback(ViewClaimsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call call, Response response) {
        List claims;
        if (response != null && response.isSuccessful()) {
            claims = (List)response.body();
            // An empty list still falls through: no-results is shown, then an empty adapter is
            // installed, leaving the list hidden but set. A null body returns right after showing
            // no-results.
            if (claims == null || claims.isEmpty()) {
                this.showNoResults();
                if (claims == null) {
                    return;
                }
            }

            ArrayList<MemorialDetails> memorials = new ArrayList<>();
            if (claims == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            for (Cemetery cemetery : (List<Cemetery>) claims) {
                // Cemeteries with no memorial list contribute nothing.
                if (cemetery.getMemorials() != null) {
                    List<MemorialDetails> cemeteryMemorials = cemetery.getMemorials();
                    if (cemeteryMemorials == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }

                    for (MemorialDetails detail : cemeteryMemorials) {
                        // The cemetery name is copied as is, null included, while a missing city,
                        // state or country becomes an empty string.
                        detail.setCemeteryName(cemetery.getCemeteryName());
                        String cityName = cemetery.getCityName();
                        if (cityName == null) {
                            cityName = "";
                        }

                        detail.setCemeteryCityName(cityName);
                        String stateName = cemetery.getStateName();
                        if (stateName == null) {
                            stateName = "";
                        }

                        detail.setCemeteryStateName(stateName);
                        String countryName = cemetery.getCountryName();
                        if (countryName == null) {
                            countryName = "";
                        }

                        detail.setCemeteryCountryName(countryName);
                        // Order follows the response, each cemetery's memorials in turn; e.g. two
                        // cemeteries with 2 and 1 memorials give a three-item list.
                        memorials.add(detail);
                    }
                }
            }

            // Skipped when the fragment is detached, so a late reply builds nothing on screen.
            if (this.fragment.getActivity() != null) {
                ViewClaimsFragment claimsFragment = this.fragment;
                FragmentActivity activity = claimsFragment.requireActivity();
                Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
                ViewClaimsFragment callback = this.fragment;
                // The fragment itself is passed as the adapter's callback.
                claimsFragment.claimsAdapter = new MemorialListAdapter(activity, memorials, callback, true);
                RecyclerView listView = this.fragment.memorialsListView;
                if (listView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mMemorialsListView");
                    throw null;
                }

                MemorialListAdapter adapter = this.fragment.claimsAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("memorialAdapter");
                    throw null;
                }

                listView.setAdapter(adapter);
            }

        } else {
            this.showNoResults();
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // The failure is logged with its stack trace under the ViewClaimsFragment tag.
        Log.e("ViewClaimsFragment", "Error loading claims", t);
        this.showNoResults();
    }

    /**
     * Hides the list and then shows the no-results container; either field still unset throws, and
     * the list is hidden before the container is checked.
     */
    public final void showNoResults() {
        ViewGroup listView = this.fragment.memorialsListView;
        if (listView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMemorialsListView");
            throw null;
        } else {
            listView.setVisibility(View.GONE);
            View noResultsContainer = this.fragment.noResultsContainer;
            if (noResultsContainer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("noResultsContainer");
                throw null;
            } else {
                noResultsContainer.setVisibility(View.VISIBLE);
            }
        }
    }
}
