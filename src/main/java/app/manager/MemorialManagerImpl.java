/*
 * Builds a MemorialDetails in two stages: a summary request, then three follow-up requests for
 * relationships, photos and photo requests, whose results are written onto the summary object. The
 * summary sits in a shared holder, and three boolean flags record which follow-up call has
 * finished. Each callback's checkComplete sets its own flag under a lock on that object and posts
 * a successful Result once all three are set. A failed or empty summary posts a failed Result and
 * starts no follow-up calls. Follow-up failures are only logged and still count as finished, so
 * success can arrive with some of those fields unset.
 */
package app.manager;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;

import com.mirodex.melvolin.R;
import com.mirodex.melvolin.http.services.MemorialService;
import com.mirodex.melvolin.model.MemorialDetails;
import com.mirodex.melvolin.model.Wrapper;
import com.mirodex.melvolin.model.dto.MemorialDetailsDto;
import com.mirodex.melvolin.model.dto.PhotoRequestDto;
import com.mirodex.melvolin.model.dto.RelationshipDto;
import com.mirodex.melvolin.model.frontend.dto.PhotoDto;

import app.melvolin.viewmodel.Result;

import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.internal.Ref;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Service for loading memorials and related data.  The {@link MemorialDetails} API call only returns a
 * subset of the data needed for the various screens.  Some of the data in {@link MemorialDetails},
 * like photos and relationships, is fetched via a separate call and combined later.  {@link #getMemorialDetails(int)}
 * provides a {@link LiveData} object containing both the original memorial and these related updates.
 * <p/>
 * The calls to fetch relationships, photos and photo requests are started once the memorial summary
 * has loaded; the result is posted when all three have finished.
 **/
public final class MemorialManagerImpl implements MemorialManager {

    public final Context context;
    public final MemorialService memorialService;
    public final com.mirodex.melvolin.http.services.frontend.MemorialService frontendMemorialService;
    public final String tag;

    public MemorialManagerImpl(Context context,
                               MemorialService memorialService,
                               com.mirodex.melvolin.http.services.frontend.MemorialService frontendMemorialService) {
        this.context = context;
        this.memorialService = memorialService;
        this.frontendMemorialService = frontendMemorialService;
        this.tag = "MemorialManagerImpl";
    }

    @Override
    public LiveData<Result<MemorialDetails>> getMemorialDetails(int memorialId) {
        // Returned at once and receives one Result per call: either the summary failure or the
        // combined success.
        final MutableLiveData<Result<MemorialDetails>> liveData = new MutableLiveData<>();
        // Holds the summary so the anonymous callbacks can read it. It is assigned only in the
        // summary callback, before any follow-up call is enqueued.
        final Ref.ObjectRef<MemorialDetails> detailsRef = new Ref.ObjectRef<>();
        detailsRef.element = null;
        // One completion flag per follow-up call. Each flag is written only by its own callback's
        // checkComplete and read by all three.
        final Ref.BooleanRef photoRequestsDone = new Ref.BooleanRef();
        photoRequestsDone.element = false;
        final Ref.BooleanRef photosDone = new Ref.BooleanRef();
        photosDone.element = false;
        final Ref.BooleanRef relationshipsDone = new Ref.BooleanRef();
        relationshipsDone.element = false;

        Callback<PhotoRequestDto> photoRequestCallback = new Callback<PhotoRequestDto>() {
            @Override
            public void onResponse(Call<PhotoRequestDto> call, Response<PhotoRequestDto> response) {
                // On an unsuccessful response nothing is written, but completion is still recorded
                // so the combined Result is not held back.
                if (response != null && response.isSuccessful()) {
                    ((MemorialDetails) detailsRef.element).setPhotoRequests(response.body() != null ? response.body().getPhotoRequest() : null);
                }

                checkComplete();
            }

            @Override
            public void onFailure(Call<PhotoRequestDto> call, Throwable throwable) {
                Log.e(tag, "Error loading photo requests", throwable);
                checkComplete();
            }

            // Locking on the shared details object serialises the three checkComplete methods, so
            // only the last one to run sees all flags true and posts. Details is non-null here
            // because this callback is enqueued only after the summary null check.
            public final void checkComplete() {
                MemorialDetails details = detailsRef.element;

                synchronized (details) {
                    photoRequestsDone.element = true;
                    // For example, if photos finish first, then relationships, then photo
                    // requests, only this method posts, since the other two each saw this flag
                    // still false.
                    if (relationshipsDone.element && photosDone.element && photoRequestsDone.element) {
                        MemorialDetails loadedMemorial = detailsRef.element;
                        liveData.postValue(new Result<>(true, loadedMemorial, "", null));
                    }
                }
            }
        };
        Callback<Wrapper<PhotoDto>> photosCallback = new Callback<Wrapper<PhotoDto>>() {
            @Override
            public void onResponse(Call<Wrapper<PhotoDto>> call, Response<Wrapper<PhotoDto>> response) {
                if (response != null && response.isSuccessful()) {
                    MemorialDetails details = detailsRef.element;
                    Wrapper<PhotoDto> wrapper = response.body();
                    PhotoDto photoDto = wrapper != null ? wrapper.getResult() : null;
                    // A null body or a null result overwrites the summary's photos with null.
                    details.setPhotos(photoDto != null ? photoDto.getPhotos() : null);
                }

                checkComplete();
            }

            @Override
            public void onFailure(Call<Wrapper<PhotoDto>> call, Throwable throwable) {
                Log.e(tag, "Error loading photos", throwable);
                checkComplete();
            }

            // Same completion protocol as the photo-request callback, but it sets photosDone.
            public final void checkComplete() {
                MemorialDetails details = detailsRef.element;

                synchronized (details) {
                    photosDone.element = true;
                    if (relationshipsDone.element && photosDone.element && photoRequestsDone.element) {
                        MemorialDetails loadedMemorial = detailsRef.element;
                        liveData.postValue(new Result<>(true, loadedMemorial, "", null));
                    }
                }
            }
        };
        Callback<RelationshipDto> relationshipsCallback = new Callback<RelationshipDto>() {
            @Override
            public void onResponse(Call<RelationshipDto> call, Response<RelationshipDto> response) {
                if (response != null && response.isSuccessful()) {
                    MemorialDetails details = detailsRef.element;
                    RelationshipDto relationshipDto = response.body();
                    details.setRelationships(relationshipDto != null ? relationshipDto.getRelationship() : null);
                }

                checkComplete();
            }

            @Override
            public void onFailure(Call<RelationshipDto> call, Throwable throwable) {
                Log.e(tag, "Error loading relationships", throwable);
                checkComplete();
            }

            // Same completion protocol again, here setting relationshipsDone.
            public final void checkComplete() {
                MemorialDetails details = detailsRef.element;

                synchronized (details) {
                    relationshipsDone.element = true;
                    if (relationshipsDone.element && photosDone.element && photoRequestsDone.element) {
                        MemorialDetails loadedMemorial = detailsRef.element;
                        liveData.postValue(new Result<>(true, loadedMemorial, "", null));
                    }
                }
            }
        };

        // The summary, relationship and photo-request endpoints take the id as a string, while the
        // frontend photos endpoint takes the int.
        memorialService.getMemorialSummary(String.valueOf(memorialId)).enqueue(new Callback<MemorialDetailsDto>() {
            @Override
            public void onResponse(Call<MemorialDetailsDto> call, Response<MemorialDetailsDto> response) {
                if (response == null || !response.isSuccessful()) {
                    liveData.postValue(new Result<>(false, new MemorialDetails(), context.getResources().getString(R.string.memorial_load_error), null));
                    return;
                }

                // A null body and a body with no summary both leave details null, and both are
                // handled as a load failure below.
                detailsRef.element = response.body() != null ? response.body().getMemorialSummary() : null;
                MemorialDetails details = detailsRef.element;
                if (details == null) {
                    liveData.postValue(new Result<>(false, new MemorialDetails(), context.getResources().getString(R.string.memorial_load_error), null));
                    return;
                }

                // Enqueued only after detailsRef is set, which the callbacks' unchecked
                // dereference and locking rely on. The order in which the three complete is not
                // fixed.
                memorialService.getMemorialRelationships(String.valueOf(memorialId)).enqueue(relationshipsCallback);
                frontendMemorialService.getMemorialPhotos(memorialId).enqueue(photosCallback);
                memorialService.getMemorialPhotoRequests(String.valueOf(memorialId)).enqueue(photoRequestCallback);
            }

            @Override
            public void onFailure(Call<MemorialDetailsDto> call, Throwable throwable) {
                Log.e(tag, "Error loading memorial summary", throwable);
                // A transport failure of the summary posts the same failed Result as an
                // unsuccessful response.
                liveData.postValue(new Result<>(false, new MemorialDetails(), context.getResources().getString(R.string.memorial_load_error), null));
            }

        });

        return liveData;
    }
}
