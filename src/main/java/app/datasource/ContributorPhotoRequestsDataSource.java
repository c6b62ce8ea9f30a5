/*
 * Loads pages of one contributor's photo requests for the paging library. Each load calls the
 * service with a size and an offset and waits for the response on the calling thread. It then
 * posts load states to a LiveData shared with the caller. A successful response hands its list to
 * the paging callback, and an empty or missing body counts as an empty page. On an HTTP error or
 * an exception, the state is set to FirstFailed and the callback is not called.
 */
package app.datasource;

import android.util.Log;

import com.mirodex.melvolin.http.services.frontend.PhotoRequestsService;
import com.mirodex.melvolin.model.frontend.PhotoRequest;
import com.mirodex.melvolin.model.frontend.dto.PhotoRequestsDto;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.PositionalDataSource;
import retrofit2.Call;
import retrofit2.Response;

public final class ContributorPhotoRequestsDataSource extends PositionalDataSource<PhotoRequest> {
    /**
     * Sent with every request to choose whose photo requests are loaded.
     */
    public final int contributorId;
    /**
     * Owned by the caller, which observes it; postValue is used so states can be sent from the
     * loader's background thread.
     */
    public final MutableLiveData<LoadState> mStateLiveData;
    public final PhotoRequestsService mPhotoRequestsService;

    public final String logTag;

    public ContributorPhotoRequestsDataSource(int contributorId,
                                              MutableLiveData<LoadState> mStateLiveData,
                                              PhotoRequestsService mPhotoRequestsService
    ) {
        this.contributorId = contributorId;
        this.mStateLiveData = mStateLiveData;
        this.mPhotoRequestsService = mPhotoRequestsService;
        this.logTag = ContributorPhotoRequestsDataSource.class.getSimpleName();
    }

    @Override
    public void loadInitial(LoadInitialParams params, LoadInitialCallback<PhotoRequest> callback) {
        // FirstLoad is posted before the request, so observers can show progress before any result
        // arrives.
        mStateLiveData.postValue(LoadState.FirstLoad);
        // The first page always starts at offset 0, and its size is the requested load size; for
        // example, a size of 30 gives searchContributorRequests(id, 30, 0).
        Call<PhotoRequestsDto> call = mPhotoRequestsService.searchContributorRequests(contributorId, params.requestedLoadSize, 0);
        try {
            // execute blocks the thread until the response arrives.
            Response<PhotoRequestsDto> response = call.execute();
            if (response.isSuccessful()) {
                PhotoRequestsDto dto = response.body();
                // A null body or a null list becomes an empty list, so the callback always gets a
                // list.
                List<PhotoRequest> photoRequests = dto != null ? dto.getPhotoRequests() : null;
                if (photoRequests == null) {
                    photoRequests = new ArrayList<>();
                }
                // The list is reported at position 0, which matches the offset used in the
                // request.
                callback.onResult(photoRequests, 0);
                mStateLiveData.postValue(LoadState.Loaded);
            } else {
                // On a non-2xx status, the HTTP code is logged and the callback is not called.
                Log.e(logTag, "Error loading memorials: HTTP " + response.code());
                mStateLiveData.postValue(LoadState.FirstFailed);
            }
        } catch (SocketTimeoutException e) {
            Log.e(logTag, "Socket timeout loading memorials", e);
            mStateLiveData.postValue(LoadState.FirstFailed);
        } catch (Exception e) {
            Log.e(logTag, "Error loading memorials", e);
            mStateLiveData.postValue(LoadState.FirstFailed);
        }
    }

    @Override
    public void loadRange(LoadRangeParams params, LoadRangeCallback<PhotoRequest> callback) {
        // Loading marks a later page being fetched, as distinct from the first load.
        mStateLiveData.postValue(LoadState.Loading);
        // The arguments are id, size, then offset; a range of 20 starting at 40 gives
        // searchContributorRequests(id, 20, 40).
        Call<PhotoRequestsDto> call = mPhotoRequestsService.searchContributorRequests(contributorId, params.loadSize, params.startPosition);
        try {
            Response<PhotoRequestsDto> response = call.execute();
            if (response.isSuccessful()) {
                PhotoRequestsDto dto = response.body();
                List<PhotoRequest> photoRequests = dto != null ? dto.getPhotoRequests() : null;
                if (photoRequests == null) {
                    photoRequests = new ArrayList<>();
                }
                // Range results carry no position; the paging library puts them at
                // params.startPosition.
                callback.onResult(photoRequests);
                mStateLiveData.postValue(LoadState.Loaded);
            } else {
                Log.e(logTag, "Error loading memorials: HTTP " + response.code());
                // On failure, this method posts the same FirstFailed state as the first load.
                mStateLiveData.postValue(LoadState.FirstFailed);
            }
        } catch (SocketTimeoutException e) {
            Log.e(logTag, "Socket timeout loading memorials", e);
            mStateLiveData.postValue(LoadState.FirstFailed);
        } catch (Exception e) {
            Log.e(logTag, "Error loading memorials", e);
            mStateLiveData.postValue(LoadState.FirstFailed);
        }

    }

}
