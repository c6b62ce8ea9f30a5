/*
 * Backs a paged list of virtual cemeteries of one cemeteryType: loadInitial fetches the first page
 * and loadRange later pages, each blocking on the service call and passing the cemeteries list
 * from the response straight to the paging callback without conversion. Load progress and failures
 * go to stateLiveData, and each failed load stores a closure in retryAction that retry() runs to
 * repeat the same request with the same callback. No total count is tracked.
 */
package app.datasource

import android.util.Log
import com.mirodex.melvolin.http.services.frontend.VirtualCemeteryService
import com.mirodex.melvolin.model.VirtualCemetery
import androidx.lifecycle.MutableLiveData
import androidx.paging.PositionalDataSource
import java.net.SocketTimeoutException

class VirtualCemeteriesDataSource(private val cemeteryType: Int,
                                  private val virtualCemeteryservice: VirtualCemeteryService,
                                  private val stateLiveData: MutableLiveData<LoadState>) : PositionalDataSource<VirtualCemetery>() {
    /**
     * Holds the last failed load; successful loads leave it unchanged, and retry() does nothing
     * while it is null.
     */
    @JvmField var retryAction: (() -> Any)? = null
    private val tag = VirtualCemeteriesDataSource::class.java.simpleName

    fun retry() {
        retryAction?.invoke()
    }

    /**
     * Posts FirstLoad first and Loaded or FirstFailed at the end; postValue is used because the
     * paging library calls this off the main thread.
     */
    override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<VirtualCemetery>) {
        val firstFailed = LoadState.FirstFailed
        stateLiveData.postValue(LoadState.FirstLoad)
        // The page window comes straight from the requested start position and size; loadRange
        // sends the same request with its own start and size.
        val cemeteryCall = virtualCemeteryservice.getVirtualCemeteries(cemeteryType, null, params.requestedStartPosition, params.requestedLoadSize)

        try {
            val response = cemeteryCall.execute()
            if (response.isSuccessful) {
                val results = response.body()

                // A null body or a null list becomes an empty page rather than an error.
                val results2 = results?.cemeteries ?: arrayListOf()


                // Without a total count the list gets no placeholders for rows not yet loaded.
                callback.onResult(results2, params.requestedStartPosition)
                stateLiveData.postValue(LoadState.Loaded)
            } else {
                Log.e(tag, "Request wasn't successful")
                stateLiveData.postValue(firstFailed)
                // The closure captures these params and callback, so retry() asks for the same
                // page again.
                retryAction = { loadInitial(params, callback) }
            }
        } catch (e: SocketTimeoutException) {
            Log.e(tag, "Socket timeout loading virtual cemeteries", e)
            stateLiveData.postValue(firstFailed)
            retryAction = { loadInitial(params, callback) }
        } catch (e: Exception) {
            Log.e(tag, "Error loading virtual cemeteries", e)
            stateLiveData.postValue(firstFailed)
            retryAction = { loadInitial(params, callback) }
        }
    }

    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<VirtualCemetery>) {
        val firstFailed = LoadState.FirstFailed
        val cemeteryCall = virtualCemeteryservice.getVirtualCemeteries(cemeteryType, null, params.startPosition, params.loadSize)

        // Loading is posted only after the call object is built; each outcome below then
        // overwrites it.
        stateLiveData.postValue(LoadState.Loading)

        try {
            val response = cemeteryCall.execute()
            if (response.isSuccessful) {
                val results = response.body()

                val results2 = results?.cemeteries ?: arrayListOf()

                // Rows are placed by the paging library at the start position it requested.
                callback.onResult(results2)
                stateLiveData.postValue(LoadState.Loaded)
            } else {
                Log.e(tag, "Request wasn't successful")
                stateLiveData.postValue(firstFailed)
                retryAction = { loadRange(params, callback) }
            }
        } catch (e: SocketTimeoutException) {
            Log.e(tag, "Socket timeout loading virtual cemeteries", e)
            stateLiveData.postValue(firstFailed)
            retryAction = { loadRange(params, callback) }
        } catch (e: Exception) {
            Log.e(tag, "Error loading virtual cemeteries", e)
            stateLiveData.postValue(firstFailed)
            retryAction = { loadRange(params, callback) }
        }
    }
}
