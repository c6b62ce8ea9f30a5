/*
 * Keeps upload items and pending untranscribe records through their DAOs and schedules one-time
 * WorkManager jobs for them. Each public write runs on the injected executor, so it finishes after
 * the call returns. The private enqueue helpers build a request carrying the record id, save the
 * request id on the record, then enqueue it. The network constraint comes from currentNetworkType,
 * which reads the shared connected flag that setSyncEnabled changes together with the stored
 * preference.
 */
package app.manager

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkRequest
import app.database.PendingUntranscribe
import app.database.PendingUntranscribeDao
import app.database.UploadDao
import app.database.UploadItem
import app.support.AppPreferences
import com.mirodex.melvolin.workers.PendingUntranscribeWorker
import com.mirodex.melvolin.workers.UploadWorker
import java.util.Date
import java.util.concurrent.Executor

/**
 * A repository that stores uploads and pending untranscribe requests and schedules their workers.
 *
 * @property watchlist the upload items stored in the database.
 */
class SubmissionRepository(
    private val application: Application,
    private val preferences: AppPreferences,
    private val uploadDao: UploadDao,
    private val untranscribeDao: PendingUntranscribeDao,
    private val executor: Executor
) : WatchlistStore {

    /**
     * Seeded from the stored Wi-Fi-only preference and kept equal to it by setSyncEnabled.
     * currentNetworkType reads it each time work is queued, so a change only affects requests
     * built afterwards.
     */
    private var connected = preferences.isWifiOnly

    override fun getWatchlist(): LiveData<List<UploadItem>> = uploadDao.getAll()

    override fun setSyncEnabled(enabled: Boolean) {
        connected = enabled
        preferences.isWifiOnly = enabled
    }

    /**
     * The item is deleted from the upload table on the executor, after this call has returned.
     */
    override fun addToWatchlist(item: UploadItem) = executor.execute {
        uploadDao.delete(item)
    }

    override fun removeFromWatchlist(item: UploadItem) = executor.execute {
        // Resets the timestamp and try count before enqueueUploadWork, whose uploadDao.update
        // saves them along with the new work id.
        item.at = Date()
        item.tries = 0
        enqueueUploadWork(item)
    }

    override fun getFollowedItems(): LiveData<List<PendingUntranscribe>> = untranscribeDao.getAll()

    override fun followItem(item: PendingUntranscribe) = executor.execute {
        // The insert runs first so the row exists when enqueueUntranscribeWork writes the work id
        // back with update.
        untranscribeDao.insert(item)
        enqueueUntranscribeWork(item)
    }

    override fun unfollowItem(item: PendingUntranscribe) = executor.execute {
        // Only the try count is reset here; the helper's update persists it together with the
        // fresh work id.
        item.tries = 0
        enqueueUntranscribeWork(item)
    }

    override fun updateWatchlistItem(oldItem: UploadItem) = executor.execute {
        // Inserted before scheduling, because enqueueUploadWork then updates this same row with
        // the request id.
        uploadDao.insert(oldItem)
        enqueueUploadWork(oldItem)
    }

    override fun updateFollowedItem(item: PendingUntranscribe) = executor.execute {
        // Deletes the record only; any work already queued for it is not cancelled here.
        untranscribeDao.delete(item)
    }

    override fun isSyncEnabled(): Boolean = connected

    private fun enqueueUntranscribeWork(item: PendingUntranscribe) {
        // The worker receives the record id as a string under this key.
        val workData = Data.Builder()
            .putString("pending-untranscribe-id", item.id.toString())
            .build()
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(currentNetworkType())
            .build()
        val uploadWorkRequest: WorkRequest =
            OneTimeWorkRequest.Builder(PendingUntranscribeWorker::class.java)
                .setInputData(workData)
                .setConstraints(constraints)
                .build()

        // The record is given this request's id and saved before enqueue, so the stored row names
        // the request before WorkManager can start it.
        item.workId = uploadWorkRequest.id
        untranscribeDao.update(item)

        with(WorkManager.getInstance(application)) {
            enqueue(uploadWorkRequest)
        }
    }

    private fun enqueueUploadWork(item: UploadItem) {
        // The worker receives the upload id as a string under this key.
        val workData = Data.Builder()
            .putString("upload-id", item.id.toString())
            .build()
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(currentNetworkType())
            .build()
        val uploadWorkRequest: WorkRequest =
            OneTimeWorkRequest.Builder(UploadWorker::class.java)
                .setInputData(workData)
                .setConstraints(constraints)
                .build()

        item.workId = uploadWorkRequest.id
        uploadDao.update(item)

        with(WorkManager.getInstance(application)) {
            enqueue(uploadWorkRequest)
        }
    }

    private fun currentNetworkType(): NetworkType {
        // Worked cases: with the preference off, the result is CONNECTED. With it on and the
        // active network on Wi-Fi, the result is CONNECTED. With it on while on mobile data or
        // with no active network, the result is UNMETERED, so the job waits for an unmetered
        // network.
        val restrictToWifi = if (connected) {
            val cm = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // From API 23, the active network's capabilities are checked for Wi-Fi transport;
                // null capabilities count as not Wi-Fi.
                cm.getNetworkCapabilities(cm.activeNetwork)?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
            } else {
                // Older devices ask whether the Wi-Fi network is connected, whichever network is
                // active.
                @Suppress("DEPRECATION")
                cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)?.run { isConnected } == true
            }
        } else true

        return if (restrictToWifi) NetworkType.CONNECTED else NetworkType.UNMETERED
    }
}
