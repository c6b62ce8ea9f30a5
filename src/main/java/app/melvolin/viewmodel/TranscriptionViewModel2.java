/*
 * Builds a transcription request from the photo held in untranscribed and the memorials in
 * selectedMemorials, sends it through the memorial service and reports the outcome on
 * transcriptionResult. The request is sent with enqueue, so the outcome arrives later through a
 * callback. Results go out with postValue, which accepts calls from any thread, and each is
 * wrapped in an Event so an observer handles it once. selectedMemorials is shared state:
 * removeMemorial edits it and republishes it through memorialsLiveData. untranscribed must be
 * assigned before submitTranscription runs, because every path through that method reads it.
 */
package app.melvolin.viewmodel;

import com.mirodex.melvolin.http.services.frontend.MemorialService;
import com.mirodex.melvolin.http.services.frontend.PhotoService;
import com.mirodex.melvolin.http.services.frontend.TranscriptionService;
import com.mirodex.melvolin.model.Untranscribed;
import com.mirodex.melvolin.model.User;
import com.mirodex.melvolin.model.frontend.TranscriptionRequestMemorial;
import com.mirodex.melvolin.model.frontend.TranscriptionResponse;
import com.mirodex.melvolin.model.frontend.dto.TranscriptionRequest;

import app.analytics.AnalyticsService;
import app.manager.UserManager;
import app.viewmodel.event.Event;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import java.util.Arrays;

public final class TranscriptionViewModel2 extends ViewModel {
    public final TranscriptionService transcriptionService;
    public final MemorialService memorialService;
    public final UserManager userManager;
    public final PhotoService photoService;
    public final AnalyticsService analyticsDriver;

    /**
     * Each dependency is checked in parameter order, and the first null one stops construction
     * with an error naming that parameter.
     */
    public TranscriptionViewModel2(TranscriptionService transcriptionService, MemorialService memorialService, UserManager userManager, PhotoService photoService, AnalyticsService analyticsDriver) {
        if (transcriptionService != null) {
            this.transcriptionService = transcriptionService;
            if (memorialService != null) {
                this.memorialService = memorialService;
                if (userManager != null) {
                    this.userManager = userManager;
                    if (photoService != null) {
                        this.photoService = photoService;
                        if (analyticsDriver != null) {
                            this.analyticsDriver = analyticsDriver;
                        } else {
                            Intrinsics.checkNotNullParameter(analyticsDriver, "analyticsDriver");
                            throw null;
                        }
                    } else {
                        Intrinsics.checkNotNullParameter(photoService, "photoService");
                        throw null;
                    }
                } else {
                    Intrinsics.checkNotNullParameter(userManager, "userManager");
                    throw null;
                }
            } else {
                Intrinsics.checkNotNullParameter(memorialService, "memorialService");
                throw null;
            }
        } else {
            Intrinsics.checkNotNullParameter(transcriptionService, "transcriptionService");
            throw null;
        }
    }

    /**
     * Receives one Event for each request whose callback completes, whether it succeeded or
     * failed.
     */
    public final MutableLiveData<Event<Result<TranscriptionResponse>>> transcriptionResult = new MutableLiveData<>();
    public final MutableLiveData<List<TranscriptionRequestMemorial>> memorialsLiveData = new MutableLiveData<>();
    public final MutableLiveData<Event<Result<Boolean>>> updateResult = new MutableLiveData<>();
    public final MutableLiveData<Event<Result<Boolean>>> deleteResult = new MutableLiveData<>();
    public final MutableLiveData<Event<Result<Boolean>>> skipResult = new MutableLiveData<>();

    /**
     * Must be set before submitTranscription; if it is still null there, an uninitialized-property
     * error naming untranscribed is thrown.
     */
    public Untranscribed untranscribed;
    /**
     * This list object itself becomes the memorials of each request and is what removeMemorial
     * edits and republishes.
     */
    public final ArrayList<TranscriptionRequestMemorial> selectedMemorials = new ArrayList<>();

    public final String[] rejectionReasons = {"Unreadable", "NotHeadstone", "Duplicate", "Other", "ForeignCharacters", "MissingInformation"};

    public final void submitTranscription(boolean joinTranscriptions) {
        // 1 when no user is signed in or the photo belongs to another contributor
        int isGroupPhoto;
        User user = userManager.getUser();
        if (user != null) {
            int userId = user.getContributorId();

            Untranscribed untranscribed = this.untranscribed;
            if (untranscribed != null) {
                // Example: signed-in contributor 42 submitting a photo whose contributor id is 42
                // gives 0; the same user on a photo from contributor 7 gives 1.
                isGroupPhoto = (userId == untranscribed.getContributorId()) ? 0 : 1;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("untranscribed");
                throw null;
            }
        } else {
            isGroupPhoto = 1;
        }

        ArrayList<TranscriptionRequestMemorial> memorials = selectedMemorials;

        // Read again here because the no-user branch skips the earlier check; repeating the null
        // check before each getter makes every path fail the same way when untranscribed was never
        // set.
        Untranscribed untranscribed = this.untranscribed;
        if (untranscribed == null) {
            Intrinsics.throwUninitializedPropertyAccessException("untranscribed");
            throw null;
        }

        String cemeteryId = String.valueOf(untranscribed.getCemeteryId());

        untranscribed = this.untranscribed;
        if (untranscribed == null) {
            Intrinsics.throwUninitializedPropertyAccessException("untranscribed");
            throw null;
        }

        // The request takes a list of transcription ids, but only the current photo's id is sent,
        // so the list has exactly one element.
        String[] ids = new String[] { String.valueOf(untranscribed.getTranscriptionId()) };
        List<String> idCollection = Arrays.asList(ids);
        ArrayList<String> transcriptionIds = new ArrayList<>(idCollection);

        untranscribed = this.untranscribed;
        if (untranscribed == null) {
            Intrinsics.throwUninitializedPropertyAccessException("untranscribed");
            throw null;
        }

        String photoGroupId = String.valueOf(untranscribed.getPhotoGroupId());

        // The argument order must match the TranscriptionRequest constructor; joinTranscriptions
        // passes through unchanged from the caller, and isGroupPhoto goes last.
        TranscriptionRequest request = new TranscriptionRequest(memorials, cemeteryId, "0", joinTranscriptions, transcriptionIds, photoGroupId, isGroupPhoto);
        // enqueue returns at once. Each path through the two callback methods below ends by
        // posting one value to transcriptionResult, unless an argument check throws first.
        memorialService.transcribePhotos(request).enqueue(new Callback<TranscriptionResponse>() {
            @Override
            public void onResponse(Call<TranscriptionResponse> call, Response<TranscriptionResponse> response) {
                if (call == null) {
                    Intrinsics.checkNotNullParameter(call, "p0");
                    throw null;
                }
                if (response == null) {
                    Intrinsics.checkNotNullParameter(response, "p1");
                    throw null;
                }
                // When isSuccessful() is true but body() is null, this branch posts the failure.
                if (response.isSuccessful()) {
                    TranscriptionResponse trxResponse = response.body();
                    if (trxResponse != null) {
                        Intrinsics.checkExpressionValueIsNotNull(trxResponse, "p1.body()!!");
                        // On success the Result carries true, the response body and an empty
                        // message.
                        transcriptionResult.postValue(new Event<>(new Result<>(true, trxResponse, "", null)));
                        return;
                    } else {
                        handleError();
                        return;
                    }
                }

                // Reached for any status outside 200 to 299, since isSuccessful() is true only for
                // those codes.
                handleError();
            }

            @Override
            public void onFailure(Call<TranscriptionResponse> call, Throwable p1) {
                if (call == null) {
                    Intrinsics.checkNotNullParameter(call, "p0");
                    throw null;
                }
                if (p1 == null) {
                    Intrinsics.checkNotNullParameter(p1, "p1");
                    throw null;
                }

                // Only this path logs. A response that fails the check in onResponse posts the failure
                // without any analytics entry.
                analyticsDriver.logException(p1);
                handleError();
            }

            public final void handleError() {
                // Posts a Result built with false, a placeholder TranscriptionResponse with zero
                // and empty fields, and a fixed message, so observers get a non-null response
                // object even on failure.
                transcriptionResult.postValue(new Event<>(new Result<>(false, new TranscriptionResponse(0, "", null, null, null), "Error transcribing image", null)));
            }
        });
    }

    /**
     * ArrayList.remove(Object) drops only the first element equal to memorial and does nothing
     * when none matches; the list is posted either way.
     */
    public final void removeMemorial(final TranscriptionRequestMemorial memorial) {
        this.selectedMemorials.remove(memorial);
        // Posts the same list object the view model keeps, so later edits to selectedMemorials
        // also show up in the list observers already hold.
        this.memorialsLiveData.postValue(this.selectedMemorials);
    }
}
