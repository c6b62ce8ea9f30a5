/*
 * Loads pages of virtual cemeteries for one profile for the paging library. Every request sends
 * the profile id, a fixed maxResults, an offset and a page size, and waits for the response on the
 * calling thread. Load states are posted to a LiveData that the caller owns. A missing body or
 * list counts as an empty page. HTTP errors and exceptions post FirstFailed and leave the paging
 * callback uncalled.
 */
package app.datasource;

import android.util.Log;

import com.mirodex.melvolin.http.services.frontend.VirtualCemeteryService;
import com.mirodex.melvolin.model.VirtualCemetery;
import com.mirodex.melvolin.model.frontend.dto.VirtualCemeteriesDto;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.PositionalDataSource;
import retrofit2.Call;
import retrofit2.Response;

public final class VirtualCemeteryDataSource3 extends PositionalDataSource<VirtualCemetery> {
    /**
     * Sent with every request to choose whose virtual cemeteries are loaded.
     */
    public final int profileId;
    /**
     * Fixed when the source is built and sent unchanged with every page, separately from each
     * page's own size.
     */
    public final int maxResults;
    public final VirtualCemeteryService virtualCemeteryService;
    /**
     * The caller observes these states; postValue lets them be sent from the loading thread.
     */
    public final MutableLiveData<LoadState> stateLiveData;

    public final String logTag;

    public VirtualCemeteryDataSource3(int profileId,
                                      int maxResults,
                                      VirtualCemeteryService virtualCemeteryService,
                                      MutableLiveData<LoadState> stateLiveData) {
        this.profileId = profileId;
        this.maxResults = maxResults;
        this.virtualCemeteryService = virtualCemeteryService;
        this.stateLiveData = stateLiveData;
        this.logTag = VirtualCemeteryDataSource3.class.getSimpleName();
    }

    @Override
    public void loadInitial(LoadInitialParams params, LoadInitialCallback<VirtualCemetery> callback) {
        // FirstLoad is posted before the request is made.
        stateLiveData.postValue(LoadState.FirstLoad);
        // Unlike the other sources, the first page starts at requestedStartPosition; for example,
        // start 60 and size 20 give getVirtualCemeteries(id, maxResults, 60, 20).
        Call<VirtualCemeteriesDto> call = virtualCemeteryService.getVirtualCemeteries(profileId, maxResults, params.requestedStartPosition, params.requestedLoadSize);
        try {
            Response<VirtualCemeteriesDto> response = call.execute();
            if (response.isSuccessful()) {
                VirtualCemeteriesDto dto = response.body();
                // A null body or a null list becomes an empty list, so onResult always gets a
                // list.
                List<VirtualCemetery> cemeteries = dto != null ? dto.getCemeteries() : null;
                if (cemeteries == null) {
                    cemeteries = new ArrayList<>();
                }
                // The first page is reported at the requested start position.
                callback.onResult(cemeteries, params.requestedStartPosition);
                // Loaded is posted only after the callback has taken the page.
                stateLiveData.postValue(LoadState.Loaded);
            } else {
                // On a non-2xx status, a message is logged without the code, and the callback is
                // not called.
                Log.e(logTag, "Request wasn't successful");
                stateLiveData.postValue(LoadState.FirstFailed);
            }
        } catch (SocketTimeoutException e) {
            Log.e(logTag, "Socket timeout loading virtual cemeteries", e);
            stateLiveData.postValue(LoadState.FirstFailed);
        } catch (Exception e) {
            Log.e(logTag, "Error loading virtual cemeteries", e);
            stateLiveData.postValue(LoadState.FirstFailed);
        }
    }

    @Override
    public void loadRange(LoadRangeParams params, LoadRangeCallback<VirtualCemetery> callback) {
        // Building the Call sends nothing; the request only goes out at execute, so building it
        // before posting Loading changes nothing.
        Call<VirtualCemeteriesDto> call = virtualCemeteryService.getVirtualCemeteries(profileId, maxResults, params.startPosition, params.loadSize);
        stateLiveData.postValue(LoadState.Loading);
        try {
            Response<VirtualCemeteriesDto> response = call.execute();
            if (response.isSuccessful()) {
                VirtualCemeteriesDto dto = response.body();
                List<VirtualCemetery> cemeteries = dto != null ? dto.getCemeteries() : null;
                if (cemeteries == null) {
                    cemeteries = new ArrayList<>();
                }
                // The paging library places this list at params.startPosition.
                callback.onResult(cemeteries);
                stateLiveData.postValue(LoadState.Loaded);
            } else {
                Log.e(logTag, "Request wasn't successful");
                // Range failures post FirstFailed, the same state as the first load.
                stateLiveData.postValue(LoadState.FirstFailed);
            }
        } catch (SocketTimeoutException e) {
            Log.e(logTag, "Socket timeout loading virtual cemeteries", e);
            stateLiveData.postValue(LoadState.FirstFailed);
        } catch (Exception e) {
            Log.e(logTag, "Error loading virtual cemeteries", e);
            stateLiveData.postValue(LoadState.FirstFailed);
        }
    }
}
