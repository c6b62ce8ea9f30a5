/*
 * Backs a paged list of memorial search results: the paging library calls loadInitial for the
 * first page and loadRange for later ones, and each builds the same search request from the
 * criteria, blocks on it and hands converted rows to the callback. Progress and failure are
 * published through stateLiveData, and only the first load publishes the match count through
 * totalLiveData. A failed load stores a closure in retryAction that repeats it with the same
 * params and callback, and retry() runs that closure so the UI can offer a retry after a failure.
 */
package app.datasource

import android.util.Log
import com.mirodex.melvolin.http.services.frontend.MemorialService
import com.mirodex.melvolin.model.MemorialDetails
import com.mirodex.melvolin.model.MemorialSearchCriteria
import app.analytics.AnalyticsService
import androidx.lifecycle.MutableLiveData
import androidx.paging.PositionalDataSource
import java.net.SocketTimeoutException

class SearchMemorialDataSource(private val msc: MemorialSearchCriteria,
                               private val memorialService: MemorialService,
                               private val stateLiveData: MutableLiveData<LoadState>,
                               private val totalLiveData: MutableLiveData<Int>
                               ,val analyticsDriver: AnalyticsService
) : PositionalDataSource<MemorialDetails>() {

    /**
     * Set only on the failure paths of the two loads; a successful load does not change it.
     */
    @JvmField var retryAction: (() -> Any)? = null
    private val tag = SearchMemorialDataSource::class.java.simpleName


    /**
     * Does nothing until some load has failed; otherwise it reruns the stored load synchronously
     * on the calling thread.
     */
    fun retry(){
        retryAction?.invoke()
    }

    /**
     * Posts FirstLoad before the request so observers can show initial progress, then ends by
     * posting Loaded, TooManyResults or FirstFailed; postValue is used because the paging library
     * runs loads off the main thread.
     */
    override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<MemorialDetails>) {
        val firstFailed = LoadState.FirstFailed
        stateLiveData.postValue(LoadState.FirstLoad)
        // Each optional criterion that is the empty string is sent as null, e.g. a blank birthYear
        // becomes null rather than an empty value, while lastName and locationId go through as
        // they are; loadRange builds the identical request, so a change to these arguments has to
        // be made in both places.
        val searchCall = memorialService.search(msc.lastName,
                if (msc.birthYear != "") msc.birthYear else null, null, null,
                if (msc.birthYearFilter != "") msc.birthYearFilter else null,
                if (msc.deathYear != "") msc.deathYear else null, null, null,
                if (msc.deathYearFilter != "") msc.deathYearFilter else null, null, null, null,
                true, if (msc.firstName != "") msc.firstName else null, null,
                if (msc.middleName != "") msc.middleName else null, null, null, null, null, null,
                msc.locationId,
                null, null, null, null, null,
                null, null, params.requestedStartPosition, params.requestedLoadSize)

        analyticsDriver.logInfo("${tag} load initial ${msc.toString()}", null)

        // Timeouts are caught first so they get their own log and analytics message; any other
        // exception, including one thrown while converting or delivering rows, falls to the
        // general catch.
        try {
            val response = searchCall.execute()
            if (response.isSuccessful) {
                val results = response.body()

                    // A null body counts as a total of 0 with no rows, which takes the else branch
                    // and delivers an empty page.
                    val total = results?.total ?: 0
                    val resultList = results?.memorials ?: arrayListOf()

                    // a positive total with no rows means the search matched too much
                    if(total >= 1 && resultList.isEmpty()) {
                        // Reached e.g. for total 250 with an empty list; the callback is not
                        // invoked and totalLiveData keeps its old value, while total 0 with an
                        // empty list instead delivers an empty page and posts 0.
                        stateLiveData.postValue(LoadState.TooManyResults)
                    } else {
                        val memorials: List<MemorialDetails> = com.mirodex.melvolin.model.frontend.MemorialDetails.convertList(resultList)
                        // Passing only the start position, with no total count, gives the list no
                        // placeholders for rows not yet loaded; the count is published separately
                        // through totalLiveData.
                        callback.onResult(memorials, params.requestedStartPosition)
                        stateLiveData.postValue(LoadState.Loaded)
                        totalLiveData.postValue(results?.total ?: 0)
                    }

            } else {
                Log.e(tag, "Request wasn't successful")
                stateLiveData.postValue(firstFailed)
                analyticsDriver.logError("${tag} load initial unsuccessful", null, false)

                // The closure captures the original params and callback, so a retry requests the
                // same start position and size and delivers to the same callback.
                retryAction = { loadInitial(params, callback) }
            }
        } catch (e: SocketTimeoutException) {
            Log.e(tag, "Socket timeout loading searched memorials", e)
            stateLiveData.postValue(firstFailed)

            analyticsDriver.logError("${tag} load initial socket timeout exception", null, false)

            retryAction = { loadInitial(params, callback) }
        } catch (e: Exception) {
            Log.e(tag, "Error loading searched memorials", e)
            stateLiveData.postValue(firstFailed)

            analyticsDriver.logError("${tag} load initial exception: " + e.message, null, false)
            retryAction = { loadInitial(params, callback) }
        }
    }

    /**
     * Loads later pages; unlike loadInitial it posts Loading only after building the call, has no
     * too-many-results check, leaves totalLiveData alone and reports failures as Failed rather
     * than FirstFailed.
     */
    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<MemorialDetails>) {
        val failed = LoadState.Failed
        val searchCall = memorialService.search(msc.lastName,
                if (msc.birthYear != "") msc.birthYear else null, null, null,
                if (msc.birthYearFilter != "") msc.birthYearFilter else null,
                if (msc.deathYear != "") msc.deathYear else null, null, null,
                if (msc.deathYearFilter != "") msc.deathYearFilter else null, null, null, null,
                true, if (msc.firstName != "") msc.firstName else null, null,
                if (msc.middleName != "") msc.middleName else null, null, null, null, null, null,
                msc.locationId,
                null,null, null, null, null, null, null,
                params.startPosition, params.loadSize)
        stateLiveData.postValue(LoadState.Loading)

        try {
            val response = searchCall.execute()
            if (response.isSuccessful) {
                val results = response.body()
                val resultList = results?.memorials ?: arrayListOf()
                val memorials = com.mirodex.melvolin.model.frontend.MemorialDetails.convertList(resultList)
                // Rows go to the callback without a position; the paging library places them at
                // the start position it requested.
                callback.onResult(memorials)
                stateLiveData.postValue(LoadState.Loaded)
            } else {
                Log.e(tag, "Request wasn't successful")
                stateLiveData.postValue(failed)
                analyticsDriver.logError("Search memorial data source load range unsuccessful.", null, false)

                // Same retry rule as loadInitial: the stored closure repeats this exact range with
                // the same callback.
                retryAction = { loadRange(params, callback) }
            }
        } catch (e: SocketTimeoutException) {
            Log.e(tag, "Socket timeout loading searched memorials", e)
            stateLiveData.postValue(failed)

            analyticsDriver.logError("Search memorial data source load range socket timeout exception.", null, false)

            retryAction = { loadRange(params, callback) }
        } catch (e: Exception) {
            Log.e(tag, "Error loading searched memorials", e)
            stateLiveData.postValue(failed)

            analyticsDriver.logError("Search memorial data source load range exception: " + e.message, null, false)

            retryAction = { loadRange(params, callback) }
        }
    }



}
