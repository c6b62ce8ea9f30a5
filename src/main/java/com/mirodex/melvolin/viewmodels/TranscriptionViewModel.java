/*
 * Sends a transcription for one untranscribed photo and reports the outcome through LiveData. The
 * untranscribed field must be assigned before submitTranscription runs, because every read of it
 * throws an uninitialized-property exception when it is still null. The request combines the
 * memorialRequests list with the cemetery, transcription and photo-group ids read from
 * untranscribed. The request is enqueued on memorialService, and its callback writes either a
 * success or an error Resource, wrapped in an Event, to transcriptionResult. The other LiveData
 * fields start empty in the constructor.
 */
package com.mirodex.melvolin.viewmodels;

import analytics.AnalyticsDriver;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.mirodex.melvolin.http.services.frontend.MemorialService;
import com.mirodex.melvolin.http.services.frontend.PhotoService;
import com.mirodex.melvolin.http.services.frontend.TranscriptionService;
import com.mirodex.melvolin.model.Untranscribed;
import com.mirodex.melvolin.model.User;
import com.mirodex.melvolin.model.frontend.TranscriptionRequestMemorial;
import com.mirodex.melvolin.model.frontend.TranscriptionResponse;
import com.mirodex.melvolin.model.frontend.dto.TranscriptionRequest;

import event.Event;

import helpers.ResponseHelper;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.ArrayAsCollection;
import kotlin.jvm.internal.Intrinsics;

import managers.UserManager;

import resource.Resource;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TranscriptionViewModel extends ViewModel {
   public final TranscriptionService transcriptionService;
   public final MemorialService memorialService;
   public final UserManager userManager;
   public final PhotoService photoService;
   /**
    * Must be set before submitTranscription; the method reads it several times and throws on null
    * instead of sending a partial request.
    */
   public Untranscribed untranscribed;
   public final MutableLiveData<Event<Resource<TranscriptionResponse>>> transcriptionResult;
   public final MutableLiveData<List<TranscriptionRequestMemorial>> memorials;
   /**
    * The request gets this same list object, not a copy made here, so its entries at submit time
    * are the memorials sent.
    */
   public final ArrayList<TranscriptionRequestMemorial> memorialRequests;
   public final MutableLiveData<Event<Resource<Boolean>>> reportResult;
   public final MutableLiveData<Event<Resource<Boolean>>> flagResult;
   public final AnalyticsDriver analyticsDriver;
   public final MutableLiveData<Event<Resource<Boolean>>> deleteResult;
   public final String[] rejectionReasons = new String[]{"Unreadable", "NotHeadstone", "Duplicate", "Other", "ForeignCharacters", "MissingInformation"};

   public TranscriptionViewModel(TranscriptionService transcriptionService, MemorialService memorialService, UserManager userManager, PhotoService photoService, AnalyticsDriver analyticsDriver) {
      Intrinsics.checkNotNullParameter(transcriptionService, "transcriptionService");
      Intrinsics.checkNotNullParameter(memorialService, "memorialService");
      Intrinsics.checkNotNullParameter(userManager, "userManager");
      Intrinsics.checkNotNullParameter(photoService, "photoService");
      Intrinsics.checkNotNullParameter(analyticsDriver, "analyticsDriver");
      super();
      this.transcriptionService = transcriptionService;
      this.memorialService = memorialService;
      this.userManager = userManager;
      this.photoService = photoService;
      this.analyticsDriver = analyticsDriver;
      this.transcriptionResult = new MutableLiveData<>();
      this.memorials = new MutableLiveData<>();
      this.memorialRequests = new ArrayList<>();
      this.reportResult = new MutableLiveData<>();
      this.flagResult = new MutableLiveData<>();
      this.deleteResult = new MutableLiveData<>();
   }

   /**
    * Returns as soon as the call is queued; the outcome arrives later on transcriptionResult. The
    * isPrivate value is passed into the request unchanged.
    */
   public final void submitTranscription(boolean isPrivate) {
      User currentUser = this.userManager.getCurrentUser();
      // 0 when the current user is the contributor of the untranscribed photo, 1 otherwise
      int isAlternate;
      // With no signed-in user, the submission is also treated as alternate (1), the same as a
      // user whose id differs from the photo's contributor.
      if (currentUser != null) {
         int uid = currentUser.getContributorId();
         Untranscribed untranscribed = this.untranscribed;
         if (untranscribed == null) {
            Intrinsics.throwUninitializedPropertyAccessException("untranscribed");
            throw null;
         }

         if (uid == untranscribed.getContributorId()) {
            isAlternate = 0;
         } else {
            isAlternate = 1;
         }
      } else {
         isAlternate = 1;
      }

      ArrayList<TranscriptionRequestMemorial> memorialRequests = this.memorialRequests;
      Untranscribed untranscribed = this.untranscribed;
      if (untranscribed == null) {
         Intrinsics.throwUninitializedPropertyAccessException("untranscribed");
         throw null;
      }

      // Numeric ids are sent as strings, e.g. a cemetery id of 42 becomes "42".
      String cemeteryId = String.valueOf(untranscribed.getCemeteryId());
      String[] transcriptionIds = new String[1];
      untranscribed = this.untranscribed;
      if (untranscribed == null) {
         Intrinsics.throwUninitializedPropertyAccessException("untranscribed");
         throw null;
      }

      transcriptionIds[0] = String.valueOf(untranscribed.getTranscriptionId());
      // mutable list holding only the transcription id
      Intrinsics.checkNotNullParameter(transcriptionIds, "elements");
      ArrayAsCollection<String> idCollection = new ArrayAsCollection<>(transcriptionIds, true);
      ArrayList<String> transcriptionIdList = new ArrayList<>(idCollection);
      untranscribed = this.untranscribed;
      if (untranscribed == null) {
         Intrinsics.throwUninitializedPropertyAccessException("untranscribed");
         throw null;
      }

      String photoGroupId = String.valueOf(untranscribed.getPhotoGroupId());
      // Argument order: memorials, cemetery id, the constant "0", privacy flag, the one-element
      // transcription id list, photo group id, alternate flag.
      TranscriptionRequest request = new TranscriptionRequest(memorialRequests, cemeteryId, "0", isPrivate, transcriptionIdList, photoGroupId, isAlternate);
      Call<TranscriptionResponse> call = this.memorialService.transcribePhotos(request);
      // On failure the exception is logged to analytics before the error is posted, so observers
      // see the same error for transport faults and unsuccessful responses.
      call.enqueue(new Callback<TranscriptionResponse>() {
         @Override
         public void onFailure(Call<TranscriptionResponse> call, Throwable t) {
            Intrinsics.checkNotNullParameter(call, "p0");
            Intrinsics.checkNotNullParameter(t, "p1");
            TranscriptionViewModel.this.analyticsDriver.logException(t);
            this.showError();
         }

         @Override
         public void onResponse(Call<TranscriptionResponse> call, Response<TranscriptionResponse> response) {
            if (ResponseHelper.isSuccessful(call, "p0", response, "p1")) {
               Object body = response.body();
               // A success with a missing body throws here rather than posting a null result.
               Intrinsics.checkNotNull(body);
               TranscriptionResponse transcriptionResponse = (TranscriptionResponse) body;
               TranscriptionViewModel.this.transcriptionResult.i(new Event<>(new Resource<>(true, transcriptionResponse, "", null)));
            } else {
               this.showError();
            }

         }

         // Posts a placeholder response along with false and a message, so observers never receive
         // a null data value even on error.
         public final void showError() {
            MutableLiveData<Event<Resource<TranscriptionResponse>>> transcriptionResult = TranscriptionViewModel.this.transcriptionResult;
            TranscriptionResponse emptyResponse = new TranscriptionResponse(0, "", null, null, null);
            Resource<TranscriptionResponse> error = new Resource<>(false, emptyResponse, "Error transcribing image", null);
            transcriptionResult.i(new Event<>(error));
         }
      });
   }
}
