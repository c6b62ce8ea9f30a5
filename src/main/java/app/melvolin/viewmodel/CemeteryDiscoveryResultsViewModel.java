package app.melvolin.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.analytics.AnalyticsService;
import app.datasource.LoadState;
import com.mirodex.melvolin.http.services.CemeteryService;
import com.mirodex.melvolin.model.Cemetery;
import com.mirodex.melvolin.model.CemeteryRadiusSearchCriteria;
import com.google.android.gms.maps.model.CameraPosition;

import java.util.List;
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
}
