/*
 * Publishes the geo places from a Retrofit response to RecentSearchViewModel.nearbyGeoPlaces, in
 * the same way as the cemetery-name callback. An update happens only when the response is
 * successful and both the body and its place list are non-null. Otherwise, and on failure, nothing
 * is posted and the previous list stays.
 */
package app.melvolin.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.mirodex.melvolin.model.GeoPlace;
import com.mirodex.melvolin.model.dto.GeoPlacesDto;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class GeoPlacesCallback implements Callback<GeoPlacesDto> {
   public final RecentSearchViewModel viewModel;

   public GeoPlacesCallback(RecentSearchViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public void onResponse(Call<GeoPlacesDto> call, Response<GeoPlacesDto> response) {
      if (response.isSuccessful()) {
         if (response.body() != null) {
            GeoPlacesDto body = response.body();
            if (body == null) {
               throw new NullPointerException();
            }

            // A missing list is skipped instead of posted, so observers of nearbyGeoPlaces never
            // see null from here.
            if (body.getGeoPlaces() != null) {
               MutableLiveData<List<GeoPlace>> nearbyGeoPlaces = this.viewModel.nearbyGeoPlaces;
               GeoPlacesDto placesBody = response.body();
               if (placesBody == null) {
                  throw new NullPointerException();
               }

               List<GeoPlace> geoPlaces = placesBody.getGeoPlaces();
               if (geoPlaces == null) {
                  throw new NullPointerException();
               }

               // postValue queues the update for the main thread.
               nearbyGeoPlaces.postValue(geoPlaces);
            }
         }
      }

   }

   @Override
   public void onFailure(Call<GeoPlacesDto> call, Throwable t) {
      // Failures are ignored.
   }
}
