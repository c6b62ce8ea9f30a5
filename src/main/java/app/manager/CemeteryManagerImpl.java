/*
 * Loads a cemetery in two sequential Retrofit calls, first the cemetery itself and then its
 * photos, and publishes one Result through the LiveData that getCemetery returns. The cemetery
 * from the first response is kept in a shared holder so that the photos callback can attach the
 * photos to it. Every failure path posts a failed Result with an empty Cemetery and the same error
 * string, whether it is a transport error, an unsuccessful HTTP status or a missing body. Only a
 * cemetery with a non-null photo list posts success.
 */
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

import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.internal.Ref;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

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

    @Override
    public LiveData<Result<Cemetery>> getCemetery(int cemeteryId) {
        // Returned at once, before either call completes, so observers see nothing until one of
        // the callbacks posts.
        final MutableLiveData<Result<Cemetery>> liveData = new MutableLiveData<>();
        // Mutable holder that lets the anonymous callbacks share the cemetery: the cemetery
        // callback writes it and the photos callback reads it.
        final Ref.ObjectRef<Cemetery> cemeteryRef = new Ref.ObjectRef<>();
        cemeteryRef.element = null;
        // Built up front but enqueued only after a non-null cemetery has been stored, so
        // cemeteryRef.element is set whenever these methods run.
        Callback<Wrapper<PhotoDto>> photosCallback = new Callback<Wrapper<PhotoDto>>() {
            @Override
            public void onResponse(Call<Wrapper<PhotoDto>> call, Response<Wrapper<PhotoDto>> response) {
                // A null response or a false isSuccessful() fails the whole load, even though the cemetery
                // itself already loaded.
                if (response == null || !response.isSuccessful()) {
                    liveData.postValue(new Result<>(false, new Cemetery(), context.getString(R.string.error_loading_cemetery), null));
                } else {
                    Wrapper<PhotoDto> wrapper = response.body();
                    // The photos are attached to the stored cemetery before the null check below,
                    // so a null photo list is also written onto it. That cemetery is then not
                    // posted, because the failure path posts a new Cemetery instead.
                    PhotoDto photoDto = wrapper != null ? wrapper.getResult() : null;
                    ((Cemetery) cemeteryRef.element).setExpandedPhotos(photoDto != null ? photoDto.getPhotos() : null);
                    if (photoDto == null || photoDto.getPhotos() == null) {
                        liveData.postValue(new Result<>(false, new Cemetery(), context.getString(R.string.error_loading_cemetery), null));
                    } else {
                        liveData.postValue(new Result<>(true, (Cemetery) cemeteryRef.element, "", null));
                    }
                }
            }

            @Override
            public void onFailure(Call<Wrapper<PhotoDto>> call, Throwable throwable) {
                Log.e(tag, "Error loading photos", throwable);
                liveData.postValue(new Result<>(false, new Cemetery(), context.getString(R.string.error_loading_cemetery), null));
            }

        };
        // The photos request starts only inside this success branch, which makes the two calls
        // strictly sequential and yields one posted Result per getCemetery call.
        cemeteryService.getCemetery(cemeteryId).enqueue(new Callback<Cemetery>() {
            @Override
            public void onResponse(Call<Cemetery> call, Response<Cemetery> response) {
                if (response == null || !response.isSuccessful()) {
                    liveData.postValue(new Result<>(false, new Cemetery(), context.getString(R.string.error_loading_cemetery), null));
                } else {
                    cemeteryRef.element = response.body();
                    // A successful status with an empty body still counts as a failure, and the
                    // return keeps the photos request from starting.
                    if ((Cemetery) cemeteryRef.element == null) {
                        liveData.postValue(new Result<>(false, new Cemetery(), context.getString(R.string.error_loading_cemetery), null));
                        return;
                    }
                    cemeteryService.getCemeteryPhotos(cemeteryId)
                            .enqueue(photosCallback);
                }
            }

            @Override
            public void onFailure(Call<Cemetery> call, Throwable throwable) {
                Log.e(tag, "Error loading cemetery", throwable);
                liveData.postValue(new Result<>(false, new Cemetery(), context.getString(R.string.error_loading_cemetery), null));
            }
        });

        return liveData;
    }
}
