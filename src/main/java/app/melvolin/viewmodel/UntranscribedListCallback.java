/*
 * Handles the Retrofit response for the untranscribed list. It posts the list to
 * TranscriptionViewModel.untranscribedResult as a Result built with true, the list and an empty
 * message.
 */
package app.melvolin.viewmodel;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.mirodex.melvolin.model.Untranscribed;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UntranscribedListCallback implements Callback<List<Untranscribed>> {
   public final TranscriptionViewModel transcriptionViewModel;

   public UntranscribedListCallback(TranscriptionViewModel transcriptionViewModel) {
      this.transcriptionViewModel = transcriptionViewModel;
   }

   @Override
   public void onResponse(Call<List<Untranscribed>> call, Response<List<Untranscribed>> response) {
      if (response.isSuccessful()) {
         Object untranscribed = response.body();
         // A null body or a non-2xx status posts nothing, so observers keep the previous Result.
         if (untranscribed != null) {
            MutableLiveData<Result<List<Untranscribed>>> untranscribedResult = this.transcriptionViewModel.untranscribedResult;
            untranscribedResult.postValue(new Result(true, untranscribed, "", null));
         }
      }

   }

   @Override
   public void onFailure(Call<List<Untranscribed>> call, Throwable t) {
      // Failures are only logged, and no Result is posted.
      Log.e("TranscribeListViewModel", t.getMessage(), t);
   }
}
