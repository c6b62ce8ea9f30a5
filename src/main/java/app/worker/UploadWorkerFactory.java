/*
 * Builds WorkManager workers by matching the requested class name against two worker classes and
 * passing each one its dependencies from the ten this factory holds. Both workers receive the S3
 * upload service, Gson, user manager, analytics service and picture storage. The upload DAO,
 * preferences and upload-complete LiveData go only to UploadWorker. The pending DAO and its
 * LiveData go only to PendingUntranscribeWorker. Each completion LiveData carries Event values, so
 * an observer can take each value once.
 */
package app.worker;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import com.mirodex.melvolin.http.services.S3UploadService;
import com.mirodex.melvolin.model.PendingUntranscribeJobComplete;
import com.mirodex.melvolin.model.UploadJobComplete;
import com.mirodex.melvolin.workers.PendingUntranscribeWorker;
import com.mirodex.melvolin.workers.UploadWorker;

import app.analytics.AnalyticsService;
import app.database.PendingUntranscribeDao;
import app.database.UploadDao;
import app.manager.UserManager;
import app.support.AppPreferences;
import app.support.PictureStorage;
import app.viewmodel.event.Event;

import androidx.lifecycle.MutableLiveData;
import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;

public final class UploadWorkerFactory extends WorkerFactory {
    public final UploadDao uploadDao;
    public final UserManager userManager;
    public final AppPreferences appPreferences;
    /**
     * The same instance goes to every UploadWorker this factory creates, so all of them share one
     * LiveData with outside observers.
     */
    public final MutableLiveData<Event<UploadJobComplete>> uploadCompleteLiveData;
    public final PendingUntranscribeDao pendingUntranscribeDao;
    public final S3UploadService s3UploadService;
    public final MutableLiveData<Event<PendingUntranscribeJobComplete>> pendingUntranscribeCompleteLiveData;
    public final Gson gson;
    public final AnalyticsService analyticsDriver;
    public final PictureStorage diskUtils;

    /**
     * The ten arguments are checked in parameter order, and construction stops at the first null;
     * several are reported under m-prefixed names, and appPreferences under mFgPreferences, which
     * is the name to look for in the error.
     */
    public UploadWorkerFactory(UploadDao uploadDao, UserManager userManager, AppPreferences appPreferences, MutableLiveData<Event<UploadJobComplete>> uploadCompleteLiveData, PendingUntranscribeDao pendingUntranscribeDao, S3UploadService s3UploadService, MutableLiveData<Event<PendingUntranscribeJobComplete>> pendingUntranscribeCompleteLiveData, Gson gson, AnalyticsService analyticsDriver, PictureStorage diskUtils) {
        if (uploadDao != null) {
            this.uploadDao = uploadDao;
            if (userManager != null) {
                this.userManager = userManager;
                if (appPreferences != null) {
                    this.appPreferences = appPreferences;
                    if (uploadCompleteLiveData != null) {
                        this.uploadCompleteLiveData = uploadCompleteLiveData;
                        if (pendingUntranscribeDao != null) {
                            this.pendingUntranscribeDao = pendingUntranscribeDao;
                            if (s3UploadService != null) {
                                this.s3UploadService = s3UploadService;
                                if (pendingUntranscribeCompleteLiveData != null) {
                                    this.pendingUntranscribeCompleteLiveData = pendingUntranscribeCompleteLiveData;
                                    if (gson != null) {
                                        this.gson = gson;
                                        if (analyticsDriver != null) {
                                            this.analyticsDriver = analyticsDriver;
                                            if (diskUtils != null) {
                                                this.diskUtils = diskUtils;
                                            } else {
                                                Intrinsics.checkNotNullParameter(diskUtils, "diskUtils");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.checkNotNullParameter(analyticsDriver, "analyticsDriver");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.checkNotNullParameter(gson, "gson");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.checkNotNullParameter(pendingUntranscribeCompleteLiveData, "mPendingUntranscribeJobCompleteLiveData");
                                    throw null;
                                }
                            } else {
                                Intrinsics.checkNotNullParameter(s3UploadService, "mS3UploadService");
                                throw null;
                            }
                        } else {
                            Intrinsics.checkNotNullParameter(pendingUntranscribeDao, "mPendingUntranscribeDao");
                            throw null;
                        }
                    } else {
                        Intrinsics.checkNotNullParameter(uploadCompleteLiveData, "mUploadCompleteLiveData");
                        throw null;
                    }
                } else {
                    Intrinsics.checkNotNullParameter(appPreferences, "mFgPreferences");
                    throw null;
                }
            } else {
                Intrinsics.checkNotNullParameter(userManager, "mUserManager");
                throw null;
            }
        } else {
            Intrinsics.checkNotNullParameter(uploadDao, "mUploadDao");
            throw null;
        }
    }

    @Override
    public ListenableWorker createWorker(Context appContext, String workerClassName, WorkerParameters workerParameters) {
        // appContext, workerClassName and workerParameters are checked in that order, and a null
        // one throws before any worker is built.
        if (appContext != null) {
            if (workerClassName != null) {
                if (workerParameters != null) {
                    Worker worker = null;
                    // The comparison is an exact string match against the worker class's canonical
                    // name; areEqual would treat two nulls as equal, but workerClassName is
                    // already non-null here.
                    if (Intrinsics.areEqual(workerClassName, UploadWorker.class.getCanonicalName())) {
                        // The two worker constructors take the shared dependencies in different
                        // orders, so a change to either call must follow that class's own
                        // signature.
                        worker = new UploadWorker(appContext, workerParameters, uploadDao, s3UploadService, userManager, appPreferences, uploadCompleteLiveData, gson, analyticsDriver, diskUtils);
                    } else if (Intrinsics.areEqual(workerClassName, PendingUntranscribeWorker.class.getCanonicalName())) {
                        worker = new PendingUntranscribeWorker(appContext, workerParameters, pendingUntranscribeDao, pendingUntranscribeCompleteLiveData, s3UploadService, gson, userManager, analyticsDriver, diskUtils);
                    }
                    // Null for any other class name; WorkManager then falls back to its default
                    // factory, which creates the worker by reflection.
                    return worker;
                } else {
                    Intrinsics.checkNotNullParameter(workerParameters, "workerParameters");
                    throw null;
                }
            } else {
                Intrinsics.checkNotNullParameter(workerClassName, "workerClassName");
                throw null;
            }
        } else {
            Intrinsics.checkNotNullParameter(appContext, "appContext");
            throw null;
        }
    }
}
