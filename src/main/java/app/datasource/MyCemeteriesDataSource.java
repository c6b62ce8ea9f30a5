/*
 * Loads pages of the current user's cemeteries for the paging library. Each load calls the
 * service, waits for the response on the calling thread, and posts load states to a LiveData
 * shared with the caller. A missing body or list counts as an empty page. HTTP errors and
 * exceptions post FirstFailed and do not call the paging callback.
 */
package app.datasource;

import android.util.Log;

import com.mirodex.melvolin.http.services.frontend.CemeteryService;
import com.mirodex.melvolin.model.frontend.Cemetery;
import com.mirodex.melvolin.model.frontend.dto.CemeteriesDto;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.PositionalDataSource;
import retrofit2.Call;
import retrofit2.Response;

public final class MyCemeteriesDataSource extends PositionalDataSource<Cemetery> {
    /**
     * getMyCemeteries takes the offset first and the page size second.
     */
    public final CemeteryService cemeteryService;
    /**
     * The caller observes this; postValue lets the states be sent from the background loading
     * thread.
     */
    public final MutableLiveData<LoadState> stateLiveData;

    public final String logTag;

    public MyCemeteriesDataSource(
            CemeteryService cemeteryService,
            MutableLiveData<LoadState> stateLiveData
    ) {
        this.cemeteryService = cemeteryService;
        this.stateLiveData = stateLiveData;
        this.logTag = MyCemeteriesDataSource.class.getSimpleName();
    }

    @Override
    public void loadInitial(LoadInitialParams params, LoadInitialCallback<Cemetery> callback) {
        // FirstLoad is posted before the request starts.
        stateLiveData.postValue(LoadState.FirstLoad);
        // The first page always starts at offset 0; for example, a requested size of 25 gives
        // getMyCemeteries(0, 25).
        Call<CemeteriesDto> call = cemeteryService.getMyCemeteries(0, params.requestedLoadSize);
        try {
            Response<CemeteriesDto> response = call.execute();
            if (response.isSuccessful()) {
                CemeteriesDto dto = response.body();
                // A null body or a null list becomes an empty list, so onResult always gets a
                // list.
                List<Cemetery> cemeteries = dto != null ? dto.getCemeteries() : null;
                if (cemeteries == null) {
                    cemeteries = new ArrayList<>();
                }
                // Position 0 matches the offset used in the request.
                callback.onResult(cemeteries, 0);
                stateLiveData.postValue(LoadState.Loaded);
            } else {
                // On a non-2xx status, only the code is logged, and the callback is not called.
                Log.e(logTag, "Error loading memorials: HTTP " + response.code());
                stateLiveData.postValue(LoadState.FirstFailed);
            }
        } catch (SocketTimeoutException e) {
            Log.e(logTag, "Socket timeout loading memorials", e);
            stateLiveData.postValue(LoadState.FirstFailed);
        } catch (Exception e) {
            Log.e(logTag, "Error loading memorials", e);
            stateLiveData.postValue(LoadState.FirstFailed);
        }

    }

    @Override
    public void loadRange(LoadRangeParams params, LoadRangeCallback<Cemetery> callback) {
        // Loading is posted for every page after the first.
        stateLiveData.postValue(LoadState.Loading);
        // The offset comes first; startPosition 40 with loadSize 20 gives getMyCemeteries(40, 20).
        Call<CemeteriesDto> call = cemeteryService.getMyCemeteries(params.startPosition, params.loadSize);
        try {
            Response<CemeteriesDto> response = call.execute();
            if (response.isSuccessful()) {
                CemeteriesDto dto = response.body();
                List<Cemetery> cemeteries = dto != null ? dto.getCemeteries() : null;
                if (cemeteries == null) {
                    cemeteries = new ArrayList<>();
                }
                // The paging library places this list at params.startPosition.
                callback.onResult(cemeteries);
                stateLiveData.postValue(LoadState.Loaded);
            } else {
                Log.e(logTag, "Error loading memorials: HTTP " + response.code());
                // Range failures post the same FirstFailed state as the first load.
                stateLiveData.postValue(LoadState.FirstFailed);
            }
        } catch (SocketTimeoutException e) {
            Log.e(logTag, "Socket timeout loading memorials", e);
            stateLiveData.postValue(LoadState.FirstFailed);
        } catch (Exception e) {
            Log.e(logTag, "Error loading memorials", e);
            stateLiveData.postValue(LoadState.FirstFailed);
        }
    }

}
