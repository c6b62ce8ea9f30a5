/*
 * Runs location typeahead lookups: loadLocations skips null or blank queries, enqueues an
 * asynchronous request and publishes each outcome as a Resource into one LiveData. A successful
 * body is paired with the caller's inputId, so observers can tell which input a list answers.
 * Failures and empty bodies become an unsuccessful Resource carrying a fixed message. Only
 * transport failures are logged to analytics.
 */
package com.mirodex.melvolin.viewmodels;

import data.Resource;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.mirodex.melvolin.http.services.frontend.LocationService;
import com.mirodex.melvolin.model.frontend.LocationTypeAhead;

import java.util.List;

import analytics.AnalyticsDriver;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LocationViewModel extends ViewModel {
    //region Classes
    public static final class TypeAheadResponse {
        //region Variables
        public final List<LocationTypeAhead> locations;
        /**
         * Echoed back unchanged from loadLocations, letting observers match a result to the input
         * that asked for it.
         */
        public final int inputId;

        //endregion

        //region Constructor
        public TypeAheadResponse(List<LocationTypeAhead> locations, int inputId) {
            this.locations = locations;
            this.inputId = inputId;
        }
        //endregion

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof TypeAheadResponse)) return false;
            TypeAheadResponse that = (TypeAheadResponse) o;
            // Intrinsics.areEqual treats two null lists as equal; otherwise it compares them with
            // equals.
            return Intrinsics.areEqual(locations, that.locations) &&
                    inputId == that.inputId;
        }

        @Override
        public int hashCode() {
            // A null list hashes to 0, which keeps hashCode consistent with equals; for example, a
            // null list with inputId 5 hashes to 5.
            return (locations != null ? locations.hashCode() : 0) * 31 + inputId;
        }

        @Override
        public String toString() {
            return "TypeAheadResponse(locations=" + locations + ", inputId=" + inputId + ")";
        }
    }
    //endregion

    //region Variables
    public final LocationService locationService;
    public final AnalyticsDriver analyticsDriver;
    public final MutableLiveData<Resource<TypeAheadResponse>> mutableLocations;

    public final LiveData<Resource<TypeAheadResponse>> locations;

    //endregion

    //region Constructor
    public LocationViewModel(
            LocationService locationService,
            AnalyticsDriver analyticsDriver) {
        this.locationService = locationService;
        this.analyticsDriver = analyticsDriver;
        mutableLocations = new MutableLiveData<>();
        locations = mutableLocations;
    }
    //endregion

    //region Public Methods
    public final void loadLocations(String query, final int inputId) {
        // isBlank also rejects whitespace-only text such as "  ", so no request is sent and the
        // LiveData keeps its last value.
        if (query == null || StringsKt.isBlank(query)) {
            return;
        }

        locationService.basicTypeahead(query).enqueue(new Callback<List<LocationTypeAhead>>() {
            @Override
            public void onFailure(Call<List<LocationTypeAhead>> call, Throwable t) {
                analyticsDriver.logException(t);
                // The throwable is logged but not placed in the Resource, so observers see only
                // the fixed message.
                mutableLocations.setValue(new Resource<>(false, null, "error loading locations", (Throwable) null));
            }

            @Override
            public void onResponse(Call<List<LocationTypeAhead>> call, Response<List<LocationTypeAhead>> response) {
                List<LocationTypeAhead> list = response.body();
                // Retrofit gives a null body for a non-success HTTP status, so such responses are
                // reported like failures, but they are not logged.
                if (list != null) {
                    mutableLocations.setValue(new Resource<>(true, new TypeAheadResponse(list, inputId), "", (Throwable) null));
                } else {
                    mutableLocations.setValue(new Resource<>(false, null, "error loading locations", (Throwable) null));
                }
            }
        });
    }
    //endregion
}
