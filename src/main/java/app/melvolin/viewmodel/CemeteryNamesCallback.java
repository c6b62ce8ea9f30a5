/*
 * Receives the cemetery-name list from a Retrofit call and publishes it to
 * RecentSearchViewModel.recentCemeteryNames. Only a successful response whose body and cemetery
 * list are both non-null updates the holder. Every other outcome, including a network failure,
 * silently leaves the last value in place.
 */
package app.melvolin.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.mirodex.melvolin.model.CemeteryName;
import com.mirodex.melvolin.model.dto.CemeteryNameDto;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CemeteryNamesCallback implements Callback<CemeteryNameDto> {
   public final RecentSearchViewModel viewModel;

   public CemeteryNamesCallback(RecentSearchViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public void onResponse(Call<CemeteryNameDto> call, Response<CemeteryNameDto> response) {
      if (response.isSuccessful()) {
         if (response.body() != null) {
            CemeteryNameDto body = response.body();
            if (body == null) {
               throw new NullPointerException();
            }

            // A null list is skipped rather than posted, so observers never receive null from this
            // callback.
            if (body.getCemetery() != null) {
               MutableLiveData<List<CemeteryName>> recentCemeteryNames = this.viewModel.recentCemeteryNames;
               CemeteryNameDto namesBody = response.body();
               if (namesBody == null) {
                  throw new NullPointerException();
               }

               List<CemeteryName> cemetery = namesBody.getCemetery();
               if (cemetery == null) {
                  throw new NullPointerException();
               }

               // postValue queues the list for the main thread, so this line does not depend on
               // which thread runs the callback.
               recentCemeteryNames.postValue(cemetery);
            }
         }
      }

   }

   @Override
   public void onFailure(Call<CemeteryNameDto> call, Throwable t) {
      // Failures are ignored.
   }
}
