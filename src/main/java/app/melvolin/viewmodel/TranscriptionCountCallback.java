/*
 * Checks a transcription count response and sets TranscriptionViewModel.hasTranscriptions to true
 * when either the private or the public count is above zero.
 */
package app.melvolin.viewmodel;

import com.mirodex.melvolin.model.frontend.TranscriptionCount;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TranscriptionCountCallback implements Callback<TranscriptionCount> {
   public final TranscriptionViewModel transcriptionViewModel;

   public TranscriptionCountCallback(TranscriptionViewModel transcriptionViewModel) {
      this.transcriptionViewModel = transcriptionViewModel;
   }

   @Override
   public void onResponse(Call<TranscriptionCount> call, Response<TranscriptionCount> response) {
      TranscriptionCount count = response.body();
      // Only true is ever posted. A zero count, an error status, a null body or a failure leaves
      // the holder unchanged, so it can stay without a value.
      if (response.isSuccessful() && count != null && (count.getPrivate() > 0 || count.getPublic() > 0)) {
         this.transcriptionViewModel.hasTranscriptions.postValue(Boolean.TRUE);
      }

   }

   @Override
   public void onFailure(Call<TranscriptionCount> call, Throwable t) {
      // Failures are ignored.
   }
}
