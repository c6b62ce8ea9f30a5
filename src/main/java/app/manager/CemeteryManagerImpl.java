package app.manager;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;

import com.mirodex.melvolin.R;
import com.mirodex.melvolin.http.services.frontend.CemeteryService;
import com.mirodex.melvolin.model.Wrapper;
import com.mirodex.melvolin.model.frontend.Cemetery;
import com.mirodex.melvolin.model.frontend.dto.PhotoDto;

import app.melvolin.viewmodel.Result;

import o.n.s_2;

import t.p.c.p_2;

import w.d;
import w.e0;
import w.f;

/**
 * Delegated implementation of methods in the {@link CemeteryManager} class.
 **/
public final class CemeteryManagerImpl implements CemeteryManager {

    public final Context context;
    public final CemeteryService cemeteryService;
    public final String tag;

    public CemeteryManagerImpl(Context context,
                               CemeteryService cemeteryService) {
        this.context = context;
        this.cemeteryService = cemeteryService;
        this.tag = "CemeteryManagerImpl";
    }

    /**
     * Makes two chained requests: first the cemetery, then its photos. Every path calls h on
     * liveData exactly once. Any failure yields a fresh empty Cemetery plus the
     * error_loading_cemetery message.
     */
    @Override
    public LiveData<Result<Cemetery>> getCemetery(int cemeteryId) {
        final s_2<Result<Cemetery>> liveData = new s_2<>();
        // Holds the cemetery from the first response so the photos callback can fill it in.
        final p_2<Cemetery> cemeteryRef = new p_2<>();
        cemeteryRef.b = null;
        f<Wrapper<PhotoDto>> photosCallback = new f<Wrapper<PhotoDto>>() {
            @Override
            public void a(d<Wrapper<PhotoDto>> call, e0<Wrapper<PhotoDto>> response) {
                // A null response or a false c() fails the whole load, even though the cemetery
                // itself already loaded.
                if (response == null || !response.c()) {
                    liveData.h(new Result<>(false, new Cemetery(), context.getString(R.string.error_loading_cemetery), null));
                } else {
                    Wrapper<PhotoDto> wrapper = response.b;
                    PhotoDto photoDto = wrapper != null ? wrapper.getResult() : null;
                    ((Cemetery) cemeteryRef.b).setExpandedPhotos(photoDto != null ? photoDto.getPhotos() : null);
                    // Only a non-null getPhotos() counts as success.
                    if (((Cemetery) cemeteryRef.b).getPhotos() == null) {
                        liveData.h(new Result<>(false, new Cemetery(), context.getString(R.string.error_loading_cemetery), null));
                    } else {
                        liveData.h(new Result<>(true, (Cemetery) cemeteryRef.b, "", null));
                    }
                }
            }

            @Override
            public void b(d<Wrapper<PhotoDto>> call, Throwable throwable) {
                Log.e(tag, "Error loading photos", throwable);
                liveData.h(new Result<>(false, new Cemetery(), context.getString(R.string.error_loading_cemetery), null));
            }

        };
        cemeteryService.getCemetery(cemeteryId).K(new f<Cemetery>() {
            @Override
            public void a(d<Cemetery> call, e0<Cemetery> response) {
                if (response == null || !response.c()) {
                    liveData.h(new Result<>(false, new Cemetery(), context.getString(R.string.error_loading_cemetery), null));
                } else {
                    cemeteryRef.b = response.b;
                    // An ok response with no body is treated as a failure. This also keeps the
                    // photos callback from seeing a null cemetery.
                    if ((Cemetery) cemeteryRef.b == null) {
                        liveData.h(new Result<>(false, new Cemetery(), context.getString(R.string.error_loading_cemetery), null));
                        return;
                    }
                    cemeteryService.getCemeteryPhotos(cemeteryId)
                            .K(photosCallback);
                }
            }

            @Override
            public void b(d<Cemetery> call, Throwable throwable) {
                Log.e(tag, "Error loading cemetery", throwable);
                liveData.h(new Result<>(false, new Cemetery(), context.getString(R.string.error_loading_cemetery), null));
            }
        });

        return liveData;
    }
}
