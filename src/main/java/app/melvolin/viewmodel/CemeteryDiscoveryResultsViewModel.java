package app.melvolin.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.analytics.AnalyticsService;
import app.datasource.LoadState;
import com.mirodex.melvolin.http.services.CemeteryService;
import com.mirodex.melvolin.model.Cemetery;
import com.mirodex.melvolin.model.CemeteryRadiusSearchCriteria;
import com.google.android.gms.maps.model.CameraPosition;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Results state for cemetery discovery. CemeteriesCallback writes cemeteries and loadState. The
 * executor argument is not kept. cameraPosition and searchCriteria start null.
 */
public final class CemeteryDiscoveryResultsViewModel extends PagedViewModel {
   public final AnalyticsService analyticsDriver;
   public final MutableLiveData<LoadState> loadState;
   public final CemeteryService cemeteryService;
   public MutableLiveData<Result<List<Cemetery>>> cemeteries;
   public final String tag;
   public CameraPosition cameraPosition;
   public CemeteryRadiusSearchCriteria searchCriteria;

   public CemeteryDiscoveryResultsViewModel(CemeteryService mCemeteryService, Executor executor, AnalyticsService analyticsDriver) {
      super();
      this.cemeteryService = mCemeteryService;
      this.analyticsDriver = analyticsDriver;
      this.cemeteries = new MutableLiveData<>();
      // Starts with no value until the first response or failure arrives.
      this.loadState = new MutableLiveData<>();
      String simpleName = CemeteryDiscoveryResultsViewModel.class.getSimpleName();
      // Equals "CemeteryDiscoveryResultsViewModel", taken from the class itself so it follows a
      // rename.
      this.tag = simpleName;
   }

   public final MutableLiveData<Result<List<Cemetery>>> getCemeteries() {
      return this.cemeteries;
   }

   public final MutableLiveData<LoadState> getSearchState() {
      return this.loadState;
   }

   /**
    * Asks the cemetery endpoint for the criteria's radius around its point, by name and the
    * chosen place's id field when they are set; CemeteriesCallback posts the answer, and the
    * server's error (too little to search on) arrives as an unsuccessful Result.
    */
   public final void searchCemeteries(CemeteryRadiusSearchCriteria criteria) {
      this.searchCriteria = criteria;
      this.loadState.setValue(LoadState.Loading);
      Map<String, String> filters = new HashMap<>();
      if (!criteria.getLastSearchGeoPlaceFieldName().trim().isEmpty() && !criteria.getLastSearchGeoPlaceId().trim().isEmpty()) {
         filters.put(criteria.getLastSearchGeoPlaceFieldName(), criteria.getLastSearchGeoPlaceId());
      }
      String name = criteria.getCemeteryName().trim().isEmpty() ? null : criteria.getCemeteryName().trim();
      // "Any location" (place id -1 without an id field) has no point, so the coordinates are left out.
      boolean anyLocation = criteria.getLastSearchGeoPlaceFieldName().trim().isEmpty() && "-1".equals(criteria.getLastSearchGeoPlaceId());
      Double latitude = anyLocation ? null : Double.valueOf(criteria.getLatitude());
      Double longitude = anyLocation ? null : Double.valueOf(criteria.getLongitude());
      this.cemeteryService.searchCemeteriesInRadius(latitude, longitude, criteria.getRadius(), name, filters, 0, 100).enqueue(new CemeteriesCallback(this));
   }
}
