/*
 * Pages memorial search results for one cemetery into a PositionalDataSource<MemorialDetails>
 * through MemorialService.search. Both load methods build the same query from the criteria and
 * differ only in skip and limit: loadInitial starts at 0, and loadRange starts at the offset the
 * paging library supplies. Each runs the call synchronously, posts LoadState values to
 * stateLiveData and reports failures to analyticsDriver. On failure it also stores a retryAction
 * that repeats the same load.
 */
package app.datasource

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.paging.PositionalDataSource
import app.analytics.AnalyticsService
import com.mirodex.melvolin.http.services.frontend.MemorialService
import com.mirodex.melvolin.model.MemorialDetails
import com.mirodex.melvolin.model.MemorialInCemeterySearchCriteria
import com.mirodex.melvolin.model.frontend.dto.MemorialListDto
import java.net.SocketTimeoutException
import com.mirodex.melvolin.model.frontend.MemorialDetails as MemorialDetailsDto

/**
 * The criteria are read on every load, so each page is requested with the same name, year,
 * cemetery and ordering values.
 */
class MemorialInCemeteryDataSource(private val criteria: MemorialInCemeterySearchCriteria
                                   , private val memorialService: MemorialService
                                   , private val stateLiveData: MutableLiveData<LoadState>
                                   , private val analyticsDriver: AnalyticsService) : PositionalDataSource<MemorialDetails>() {

    private val tag = MemorialInCemeteryDataSource::class.java.simpleName

    /**
     * Set when a load fails. Invoking it repeats that same request with the same params and
     * callback.
     */
    @JvmField var retryAction: (() -> Any)? = null

    override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<MemorialDetails>) {
        stateLiveData.postValue(LoadState.FirstLoad)
        // Each text criterion passes through takeUnless(isNullOrBlank), so a null, empty or
        // whitespace-only value is sent as null. A year filter is sent only together with its
        // year; for example, birthYear "1900" sends birthYearFilter, while a blank birthYear sends
        // null for both. cemeteryId is always sent, converted to a string.
        val call = memorialService.search(
                lastname = criteria.lastName.takeUnless { it.isNullOrBlank() },
                birthyear = criteria.birthYear.takeUnless { it.isNullOrBlank() },
                birthyearfilter = criteria.birthYear.takeUnless { it.isNullOrBlank() }?.let { criteria.birthYearFilter },
                deathyear = criteria.deathYear.takeUnless { it.isNullOrBlank() },
                deathyearfilter = criteria.deathYear.takeUnless { it.isNullOrBlank() }?.let { criteria.deathYearFilter },
                firstname = criteria.firstName.takeUnless { it.isNullOrBlank() },
                middlename = criteria.middleName.takeUnless { it.isNullOrBlank() },
                cemeteryid = criteria.cemeteryId.toString(),
                orderby = criteria.filter,
                skip = 0,
                limit = params.requestedLoadSize
        )
        // Only the initial load logs the criteria to analytics; later pages don't.
        analyticsDriver.logInfo(tag + " " + criteria.toString(), null)
        try {
            val response = call.execute()
            if (response.isSuccessful) {
                // A null body, total or memorials list becomes 0 or an empty list. Total 0 with no
                // memorials delivers an empty page, while a positive total with none posts
                // TooManyResults and never invokes the callback.
                val dto = response.body() as MemorialListDto?
                val total = if (dto?.total != null) dto.total!! else 0
                val memorials = if (dto?.memorials != null) dto.memorials!! else arrayListOf<MemorialDetailsDto>()
                // A positive total with no memorials returned means the result set is too large to list
                if (total > 0 && memorials.isEmpty()) {
                    stateLiveData.postValue(LoadState.TooManyResults)
                } else {
                    // The paging library gets position 0 and no total count.
                    callback.onResult(MemorialDetailsDto.convertList(memorials), 0)
                    stateLiveData.postValue(LoadState.Loaded)
                }
            } else {
                stateLiveData.postValue(LoadState.FirstFailed)
                // Responses outside the 2xx range log their status code, while the exception paths
                // below log a fixed message or the exception's message.
                analyticsDriver.logError(tag + " load initial http status: " + response.code(), null, false)
                retryAction = { loadInitial(params, callback) }
            }
        } catch (ste: SocketTimeoutException) {
            Log.e(tag, "Socket timeout loading memorials", ste)
            stateLiveData.postValue(LoadState.FirstFailed)
            analyticsDriver.logError(tag + " load initial socket exception", null, false)
            retryAction = { loadInitial(params, callback) }
        } catch (e: Exception) {
            Log.e(tag, "Error loading memorials", e)
            stateLiveData.postValue(LoadState.FirstFailed)
            analyticsDriver.logError(tag + " load initial exception: " + e.message, null, false)
            retryAction = { loadInitial(params, callback) }
        }
    }

    /**
     * Sends the same query as loadInitial but skips params.startPosition items and limits the
     * result to params.loadSize; for example, 40 and 20 fetch results 40 to 59. Results aren't
     * checked against the total, so an empty page is delivered as it is.
     */
    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<MemorialDetails>) {
        stateLiveData.postValue(LoadState.Loading)
        val call = memorialService.search(
                lastname = criteria.lastName.takeUnless { it.isNullOrBlank() },
                birthyear = criteria.birthYear.takeUnless { it.isNullOrBlank() },
                birthyearfilter = criteria.birthYear.takeUnless { it.isNullOrBlank() }?.let { criteria.birthYearFilter },
                deathyear = criteria.deathYear.takeUnless { it.isNullOrBlank() },
                deathyearfilter = criteria.deathYear.takeUnless { it.isNullOrBlank() }?.let { criteria.deathYearFilter },
                firstname = criteria.firstName.takeUnless { it.isNullOrBlank() },
                middlename = criteria.middleName.takeUnless { it.isNullOrBlank() },
                cemeteryid = criteria.cemeteryId.toString(),
                orderby = criteria.filter,
                skip = params.startPosition,
                limit = params.loadSize
        )
        try {
            val response = call.execute()
            if (response.isSuccessful) {
                val dto = response.body() as MemorialListDto?
                val memorials = if (dto?.memorials != null) dto.memorials!! else arrayListOf<MemorialDetailsDto>()
                callback.onResult(MemorialDetailsDto.convertList(memorials))
                stateLiveData.postValue(LoadState.Loaded)
            } else {
                // Later-page failures post Failed, not FirstFailed, which lets observers tell them
                // apart from a failed first load.
                stateLiveData.postValue(LoadState.Failed)
                analyticsDriver.logError(tag + " load range http status: " + response.code(), null, false)
                retryAction = { loadRange(params, callback) }
            }
        } catch (ste: SocketTimeoutException) {
            Log.e(tag, "Socket timeout loading memorials", ste)
            stateLiveData.postValue(LoadState.Failed)
            analyticsDriver.logError(tag + " load range socket exception", null, false)
            retryAction = { loadRange(params, callback) }
        } catch (e: Exception) {
            Log.e(tag, "Error loading memorials", e)
            stateLiveData.postValue(LoadState.Failed)
            analyticsDriver.logError(tag + " load range exception: " + e.message, null, false)
            retryAction = { loadRange(params, callback) }
        }
    }
}
