/*
 * Pages a contributor's memorials, or the interments they photographed, into a
 * PositionalDataSource<MemorialDetails>, and contributorListType decides which backend call is
 * used. loadInitial fetches the first page from offset 0, and loadRange fetches later pages at the
 * offsets the paging library supplies. Both run their Retrofit call synchronously with execute()
 * and report progress by posting LoadState values to the shared stateLiveData. A failed request
 * stores a closure in retryAction that repeats the same method with the same params and callback.
 */
package app.datasource

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.paging.PositionalDataSource
import com.mirodex.melvolin.http.services.frontend.UserService
import com.mirodex.melvolin.model.ContributorsMemorialsSearchCriteria
import com.mirodex.melvolin.model.Interment
import com.mirodex.melvolin.model.MemorialDetails
import com.mirodex.melvolin.model.frontend.dto.MemorialListDto
import com.mirodex.melvolin.model.frontend.dto.PhotoListDto
import retrofit2.Call
import java.net.SocketTimeoutException
import com.mirodex.melvolin.model.frontend.MemorialDetails as MemorialDetailsDto

/**
 * When searchCriteria is null, every name and year argument sent to getUsersMemorials is null.
 */
class ContributorMemorialDataSource(
        private val contributorId: Int
        , private val contributorListType: ContributionType
        , private val userService: UserService
        , private val stateLiveData: MutableLiveData<LoadState>
        , private val searchCriteria: ContributorsMemorialsSearchCriteria?) : PositionalDataSource<MemorialDetails>() {
    private val tag = ContributorMemorialDataSource::class.java.simpleName

    /**
     * Either load method assigns it after a failed request. Nothing in this class invokes or
     * clears it, so after a later success it still holds the last failed load.
     */
    @JvmField var retryAction: (() -> Any)? = null

    /**
     * There are three cases. Types whose countsTowardTotal() is true use getUsersMemorials, and
     * VolunteerPhotosTaken uses getGetUserPhotos. Any other type posts a state but sends no
     * request, sets no retryAction and never invokes the callback.
     */
    override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<MemorialDetails>) {
        if (contributorListType.countsTowardTotal()) {
            // The initial page uses FirstLoad and FirstFailed, while loadRange posts Loading and
            // Failed, so observers can tell a failed first page from a failed later one.
            stateLiveData.postValue(LoadState.FirstLoad)
            val call: Call<MemorialListDto?>
            val stat = contributorListType.getStatKey()
            val start = 0
            val size = params.requestedLoadSize
            // Skip 0 with limit requestedLoadSize asks for the first page; for example, a
            // requested size of 60 asks for items 0 to 59.
            call = userService.getUsersMemorials(contributorId
                    , stat
                    , searchCriteria?.firstName
                    , searchCriteria?.middleName
                    , searchCriteria?.lastName
                    , searchCriteria?.birthYear
                    , searchCriteria?.deathYear
                    , skip = start
                    , limit = size)
            try {
                // execute() blocks the calling thread until the response arrives, and state is set
                // with postValue because that can be called off the main thread.
                val response = call.execute()
                if (response.isSuccessful) {
                    // A null body, total or memorials list becomes 0 or an empty list. For
                    // example, total 5000 with no memorials posts TooManyResults and leaves the
                    // callback uninvoked, while total 0 with no memorials delivers an empty first
                    // page and posts Loaded.
                    val dto = response.body() as MemorialListDto?
                    val total = if (dto?.total != null) dto.total!! else 0

                    val memorials = if (dto?.memorials != null) dto.memorials!! else arrayListOf<MemorialDetailsDto>()
                    // A positive total with no memorials returned means the result set is too large to list
                    if (total > 0 && memorials.isEmpty()) {
                        stateLiveData.postValue(LoadState.TooManyResults)
                    } else {
                        // This two-argument onResult gives position 0 but no total count, so the
                        // library isn't told how many items exist beyond those loaded.
                        callback.onResult(MemorialDetailsDto.convertList(memorials), 0)
                        stateLiveData.postValue(LoadState.Loaded)
                    }
                } else {
                    stateLiveData.postValue(LoadState.FirstFailed)
                    // The closure captures these params and this callback, so invoking it re-sends
                    // the first-page request and delivers the result to the same callback.
                    retryAction = { loadInitial(params, callback) }
                }
            } catch (ste: SocketTimeoutException) {
                Log.e(tag, "Socket timeout loading memorials", ste)
                stateLiveData.postValue(LoadState.FirstFailed)
                retryAction = { loadInitial(params, callback) }
            } catch (e: Exception) {
                Log.e(tag, "Error loading memorials", e)
                stateLiveData.postValue(LoadState.FirstFailed)
                retryAction = { loadInitial(params, callback) }
            }
        } else if (contributorListType == ContributionType.VolunteerPhotosTaken) {
            stateLiveData.postValue(LoadState.FirstLoad)
            val call: Call<PhotoListDto>
            val stat = contributorListType.getStatKey()
            val start = 0
            // The page size is passed before the start offset here, by position. The returned
            // interments are converted to MemorialDetails, and this path makes no TooManyResults
            // check.
            call = userService.getGetUserPhotos(contributorId, stat, params.requestedLoadSize, start)
            try {
                val response = call.execute()
                if (response.isSuccessful) {
                    val photoListDto = response.body() as PhotoListDto?
                    val intermentDetails = if (photoListDto?.photos?.interments != null) photoListDto.photos!!.interments!! else arrayListOf<Interment>()
                    // A missing photos object or interments list gives an empty first page.
                    callback.onResult(Interment.convertList(intermentDetails), 0)
                    stateLiveData.postValue(LoadState.Loaded)
                } else {
                    stateLiveData.postValue(LoadState.FirstFailed)
                    retryAction = { loadInitial(params, callback) }
                }
            } catch (ste: SocketTimeoutException) {
                Log.e(tag, "Socket timeout loading memorials", ste)
                stateLiveData.postValue(LoadState.FirstFailed)
                retryAction = { loadInitial(params, callback) }
            } catch (e: Exception) {
                Log.e(tag, "Error loading memorials", e)
                stateLiveData.postValue(LoadState.FirstFailed)
                retryAction = { loadInitial(params, callback) }
            }
        } else {
            // This posts Failed, not FirstFailed, even though this is the initial load.
            stateLiveData.postValue(LoadState.Failed)
        }
    }

    /**
     * Mirrors loadInitial branch for branch but starts at params.startPosition with
     * params.loadSize; for example, startPosition 60 and loadSize 20 requests items 60 to 79. A
     * null or empty page goes straight to onResult without being checked against the total.
     */
    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<MemorialDetails>) {
        if (contributorListType.countsTowardTotal()) {
            stateLiveData.postValue(LoadState.Loading)
            val call: Call<MemorialListDto?>
            val stat = contributorListType.getStatKey()
            val start = params.startPosition
            val size = params.loadSize
            call = userService.getUsersMemorials(contributorId
                    , stat
                    , searchCriteria?.firstName
                    , searchCriteria?.middleName
                    , searchCriteria?.lastName
                    , searchCriteria?.birthYear
                    , searchCriteria?.deathYear
                    , skip = start
                    , limit = size)
            try {
                val response = call.execute()
                if (response.isSuccessful) {
                    val dto = response.body() as MemorialListDto?

                    val memorials = if (dto?.memorials != null) dto.memorials!! else arrayListOf<MemorialDetailsDto>()
                    callback.onResult(MemorialDetailsDto.convertList(memorials))
                    stateLiveData.postValue(LoadState.Loaded)
                } else {
                    // A failed range posts Failed and sets retryAction to repeat this range with
                    // the same params and callback.
                    stateLiveData.postValue(LoadState.Failed)
                    retryAction = { loadRange(params, callback) }
                }
            } catch (ste: SocketTimeoutException) {
                Log.e(tag, "Socket timeout loading memorials", ste)
                stateLiveData.postValue(LoadState.Failed)
                retryAction = { loadRange(params, callback) }
            } catch (e: Exception) {
                Log.e(tag, "Error loading memorials", e)
                stateLiveData.postValue(LoadState.Failed)
                retryAction = { loadRange(params, callback) }
            }
        } else if (contributorListType == ContributionType.VolunteerPhotosTaken) {
            stateLiveData.postValue(LoadState.Loading)
            val call: Call<PhotoListDto>
            val stat = contributorListType.getStatKey()
            val start = params.startPosition
            // Uses the same argument order as the initial photo call: contributor, stat key,
            // loadSize, then startPosition.
            call = userService.getGetUserPhotos(contributorId, stat, params.loadSize, start)
            try {
                val response = call.execute()
                if (response.isSuccessful) {
                    val photoListDto = response.body() as PhotoListDto?
                    val intermentDetails = if (photoListDto?.photos?.interments != null) photoListDto.photos!!.interments!! else arrayListOf<Interment>()
                    callback.onResult(Interment.convertList(intermentDetails))
                    stateLiveData.postValue(LoadState.Loaded)
                } else {
                    stateLiveData.postValue(LoadState.Failed)
                    retryAction = { loadRange(params, callback) }
                }
            } catch (ste: SocketTimeoutException) {
                Log.e(tag, "Socket timeout loading memorials", ste)
                stateLiveData.postValue(LoadState.Failed)
                retryAction = { loadRange(params, callback) }
            } catch (e: Exception) {
                Log.e(tag, "Error loading memorials", e)
                stateLiveData.postValue(LoadState.Failed)
                retryAction = { loadRange(params, callback) }
            }
        } else {
            // As in loadInitial, unsupported list types post Failed and send no request.
            stateLiveData.postValue(LoadState.Failed)
        }
    }
}
