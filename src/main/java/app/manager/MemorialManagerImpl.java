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

import o.n.s_2;

import t.p.c.n_2;
import t.p.c.p_2;

import w.d;
import w.e0;
import w.f;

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

    /**
     * Only a failed summary produces a failed Result, which carries a fresh MemorialDetails and
     * memorial_load_error. Once the summary loads, the outcome is always success. Each related
     * call that fails simply leaves its field as the summary had it.
     */
    @Override
    public LiveData<Result<MemorialDetails>> getMemorialDetails(int memorialId) {
        final s_2<Result<MemorialDetails>> liveData = new s_2<>();
        // Set once by the summary callback before any of the three related requests are sent. The
        // three callbacks therefore always see a non-null value.
        final p_2<MemorialDetails> detailsRef = new p_2<>();
        detailsRef.b = null;
        // One done flag per related request. They all start false, and each is only ever set to
        // true by its own checkComplete.
        final n_2 photoRequestsDone = new n_2();
        photoRequestsDone.b = false;
        final n_2 photosDone = new n_2();
        photosDone.b = false;
        final n_2 relationshipsDone = new n_2();
        relationshipsDone.b = false;

        f<PhotoRequestDto> photoRequestCallback = new f<PhotoRequestDto>() {
            @Override
            public void a(d<PhotoRequestDto> call, e0<PhotoRequestDto> response) {
                // A failed or empty photo-request response still marks this part done. It must, or
                // the result would never be posted.
                if (response != null && response.c()) {
                    ((MemorialDetails) detailsRef.b).setPhotoRequests(response.b != null ? response.b.getPhotoRequest() : null);
                }

                checkComplete();
            }

            @Override
            public void b(d<PhotoRequestDto> call, Throwable throwable) {
                Log.e(tag, "Error loading photo requests", throwable);
                checkComplete();
            }

            public final void checkComplete() {
                MemorialDetails details = detailsRef.b;

                // Locking on the shared details object makes "set my flag, then check all three"
                // one step. Only the callback that finishes last sees all flags true, so the
                // success Result is posted once. That holds regardless of the order in which the
                // three complete.
                synchronized (details) {
                    photoRequestsDone.b = true;
                    if (relationshipsDone.b && photosDone.b && photoRequestsDone.b) {
                        MemorialDetails loadedMemorial = detailsRef.b;
                        liveData.h(new Result<>(true, loadedMemorial, "", null));
                    }
                }
            }
        };
        f<Wrapper<PhotoDto>> photosCallback = new f<Wrapper<PhotoDto>>() {
            @Override
            public void a(d<Wrapper<PhotoDto>> call, e0<Wrapper<PhotoDto>> response) {
                if (response != null && response.c()) {
                    MemorialDetails details = detailsRef.b;
                    Wrapper<PhotoDto> wrapper = response.b;
                    PhotoDto photoDto = wrapper != null ? wrapper.getResult() : null;
                    // The body, its wrapper and the result may each be null. Any of these sets the
                    // photos to null rather than failing.
                    details.setPhotos(photoDto != null ? photoDto.getPhotos() : null);
                }

                checkComplete();
            }

            @Override
            public void b(d<Wrapper<PhotoDto>> call, Throwable throwable) {
                Log.e(tag, "Error loading photos", throwable);
                checkComplete();
            }

            public final void checkComplete() {
                MemorialDetails details = detailsRef.b;

                // Same rule as the other two checkComplete methods: lock, set own flag, post only
                // when all three are true.
                synchronized (details) {
                    photosDone.b = true;
                    if (relationshipsDone.b && photosDone.b && photoRequestsDone.b) {
                        MemorialDetails loadedMemorial = detailsRef.b;
                        liveData.h(new Result<>(true, loadedMemorial, "", null));
                    }
                }
            }
        };
        f<RelationshipDto> relationshipsCallback = new f<RelationshipDto>() {
            @Override
            public void a(d<RelationshipDto> call, e0<RelationshipDto> response) {
                if (response != null && response.c()) {
                    MemorialDetails details = detailsRef.b;
                    RelationshipDto relationshipDto = response.b;
                    // A null body sets the relationships to null instead of failing.
                    details.setRelationships(relationshipDto != null ? relationshipDto.getRelationship() : null);
                }

                checkComplete();
            }

            @Override
            public void b(d<RelationshipDto> call, Throwable throwable) {
                Log.e(tag, "Error loading relationships", throwable);
                checkComplete();
            }

            public final void checkComplete() {
                MemorialDetails details = detailsRef.b;

                // Same rule as the other two checkComplete methods: lock, set own flag, post only
                // when all three are true.
                synchronized (details) {
                    relationshipsDone.b = true;
                    if (relationshipsDone.b && photosDone.b && photoRequestsDone.b) {
                        MemorialDetails loadedMemorial = detailsRef.b;
                        liveData.h(new Result<>(true, loadedMemorial, "", null));
                    }
                }
            }
        };

        memorialService.getMemorialSummary(String.valueOf(memorialId)).K(new f<MemorialDetailsDto>() {
            @Override
            public void a(d<MemorialDetailsDto> call, e0<MemorialDetailsDto> response) {
                if (response == null || !response.c()) {
                    liveData.h(new Result<>(false, new MemorialDetails(), context.getResources().getString(R.string.memorial_load_error), null));
                    return;
                }

                // An ok response whose body or summary is null fails the load before any related
                // request starts.
                detailsRef.b = response.b != null ? response.b.getMemorialSummary() : null;
                MemorialDetails details = detailsRef.b;
                if (details == null) {
                    liveData.h(new Result<>(false, new MemorialDetails(), context.getResources().getString(R.string.memorial_load_error), null));
                    return;
                }

                // All three requests start together and may complete in any order. Completion is
                // tracked only by the flags.
                memorialService.getMemorialRelationships(String.valueOf(memorialId)).K(relationshipsCallback);
                frontendMemorialService.getMemorialPhotos(memorialId).K(photosCallback);
                memorialService.getMemorialPhotoRequests(String.valueOf(memorialId)).K(photoRequestCallback);
            }

            @Override
            public void b(d<MemorialDetailsDto> call, Throwable throwable) {
                Log.e(tag, "Error loading memorial summary", throwable);
                liveData.h(new Result<>(false, new MemorialDetails(), context.getResources().getString(R.string.memorial_load_error), null));
            }

        });

        return liveData;
    }
}
