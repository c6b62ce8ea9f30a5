/*
 * Shared state for the recent and nearby search lists. CemeteryNamesCallback and GeoPlacesCallback
 * post into recentCemeteryNames and nearbyGeoPlaces. SaveRecentSearchRunnable writes through
 * recentCemeterySearchDao. The support service and executor are kept alongside.
 */
package app.melvolin.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.database.PlaceKeyDao;
import com.mirodex.melvolin.http.services.SupportService;
import com.mirodex.melvolin.model.CemeteryName;
import com.mirodex.melvolin.model.GeoPlace;

import java.util.List;
import java.util.concurrent.Executor;

public final class RecentSearchViewModel extends ViewModel {
   public final MutableLiveData<List<CemeteryName>> recentCemeteryNames;
   public final PlaceKeyDao recentCemeterySearchDao;
   public final SupportService supportService;
   public final MutableLiveData<List<GeoPlace>> nearbyGeoPlaces;
   public final Executor executor;

   public RecentSearchViewModel(SupportService mSupportService, PlaceKeyDao mRecentCemeterySearchDao, Executor executor) {
      super();
      this.supportService = mSupportService;
      this.recentCemeterySearchDao = mRecentCemeterySearchDao;
      this.executor = executor;
      // Both holders are final and created here with no value, so the callbacks can post to them
      // without null checks.
      this.recentCemeteryNames = new MutableLiveData<>();
      this.nearbyGeoPlaces = new MutableLiveData<>();
   }
}
