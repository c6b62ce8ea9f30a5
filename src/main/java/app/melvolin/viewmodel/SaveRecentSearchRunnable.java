/*
 * Saves one recent search, a cemetery name paired with a geo place, by inserting a new PlaceKey
 * through the view model's DAO when run.
 */
package app.melvolin.viewmodel;

import app.database.PlaceKey;
import com.mirodex.melvolin.model.CemeteryName;
import com.mirodex.melvolin.model.GeoPlace;

public final class SaveRecentSearchRunnable implements Runnable {
   public final RecentSearchViewModel viewModel;
   public final CemeteryName cemeteryName;
   public final GeoPlace geoPlace;

   @Override
   public final void run() {
      // The DAO insert happens on whichever thread runs this Runnable.
      PlaceKey placeKey = new PlaceKey(this.cemeteryName, this.geoPlace);
      this.viewModel.recentCemeterySearchDao.insert(placeKey);
   }

   public SaveRecentSearchRunnable(RecentSearchViewModel viewModel, CemeteryName cemeteryName, GeoPlace geoPlace) {
      this.viewModel = viewModel;
      this.cemeteryName = cemeteryName;
      this.geoPlace = geoPlace;
   }
}
