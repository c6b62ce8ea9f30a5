/*
 * Turns the Retrofit answer to a cemetery search into LiveData updates on the owning
 * CemeteryDiscoveryResultsViewModel. A successful HTTP response always posts a Result to its
 * cemeteries holder and then sets loadState to Loaded. When the body carries an error, the Result
 * holds false, an empty list and the server's message. A non-2xx response or a transport failure
 * sets loadState to Failed instead. Updates go through postValue, so the callback need not run on
 * the main thread.
 */
package app.melvolin.viewmodel;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import app.datasource.LoadState;
import com.mirodex.melvolin.model.Cemetery;
import com.mirodex.melvolin.model.dto.CemeteriesDto;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CemeteriesCallback implements Callback<CemeteriesDto> {
   public final CemeteryDiscoveryResultsViewModel cemeteryDiscoveryResultsViewModel;

   @Override
   public void onResponse(Call<CemeteriesDto> call, Response<CemeteriesDto> response) {
      if (response.isSuccessful()) {
         CemeteriesDto body = response.body();
         // An error object in the body wins over any cemetery list. A null body falls through to
         // the success branch with an empty list.
         if ((body != null ? body.getError() : null) != null) {
            MutableLiveData<Result<List<Cemetery>>> cemeteries = this.cemeteryDiscoveryResultsViewModel.cemeteries;
            CemeteriesDto errorBody = response.body();
            if (errorBody == null) {
               throw new NullPointerException();
            }

            com.mirodex.melvolin.model.dto.Error error = errorBody.getError();
            if (error == null) {
               throw new NullPointerException();
            }

            String message = error.getMessage();
            // An empty list, not null, goes with the error message, so the Result never carries
            // null data from this branch.
            cemeteries.postValue(new Result(false, new ArrayList<>(), message, null));
         } else {
            MutableLiveData<Result<List<Cemetery>>> cemeteries = this.cemeteryDiscoveryResultsViewModel.cemeteries;
            CemeteriesDto resultBody = response.body();
            List cemetery;
            // A missing body or a null cemetery list becomes an empty list, so a 2xx response with
            // no data still reads as a successful, empty search.
            if (resultBody == null || (cemetery = resultBody.getCemetery()) == null) {
               cemetery = new ArrayList<>();
            }

            cemeteries.postValue(new Result(true, cemetery, "", null));
         }

         // Loaded is posted after the Result in both body branches, including the server-error
         // one. In this method only a non-2xx status posts Failed.
         this.cemeteryDiscoveryResultsViewModel.loadState.postValue(LoadState.Loaded);
      } else {
         // No Result is posted here, so cemeteries keeps its previous value.
         this.cemeteryDiscoveryResultsViewModel.loadState.postValue(LoadState.Failed);
      }

   }

   @Override
   public void onFailure(Call<CemeteriesDto> call, Throwable t) {
      // Network or conversion failures are logged and reported to analytics. The screen learns of
      // them only through loadState, because cemeteries is left untouched.
      Log.e("CemeteryDisResViewModel", "Error loading cemeteries", t);
      this.cemeteryDiscoveryResultsViewModel.loadState.postValue(LoadState.Failed);
      this.cemeteryDiscoveryResultsViewModel.analyticsDriver.logException(t);
   }

   public CemeteriesCallback(CemeteryDiscoveryResultsViewModel cemeteryDiscoveryResultsViewModel) {
      super();
      this.cemeteryDiscoveryResultsViewModel = cemeteryDiscoveryResultsViewModel;
   }
}
