package com.mirodex.melvolin.workers;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.analytics.AnalyticsService;
import app.database.PendingUntranscribe;
import app.database.PendingUntranscribeDao;
import app.exception.IllegalMessageException;
import app.manager.UserManager;
import app.support.PictureStorage;
import app.support.ProgressRequestBody;
import app.viewmodel.event.Event;

import com.mirodex.melvolin.R;
import com.mirodex.melvolin.http.services.S3UploadService;
import com.mirodex.melvolin.model.More;
import com.mirodex.melvolin.model.PendingUntranscribeJobComplete;
import com.mirodex.melvolin.model.UploadComplete;
import com.mirodex.melvolin.model.UploadData;

import g.d.c.k;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import o.h.d.f;
import o.h.d.j;
import o.n.s_2;
import o.x.c0;

import t.t.e;

import u.i0;

import w.e0;

/**
 * Uploads one pending untranscribe image named by the input data in three requests, then deletes
 * its row. A failed run is counted in the row and retried until a limit or a stored reason ends
 * it.
 */
public final class PendingUntranscribeWorker extends Worker {

    public static final String TAG = PendingUntranscribeWorker.class.getSimpleName();
    /**
     * Static, so every worker instance in the process shares it and pending uploads are handled
     * one at a time.
     */
    public static final Object LOCK = new Object();

    public final Context context;
    public final PendingUntranscribeDao pendingUntranscribeDao;
    public final s_2<Event<PendingUntranscribeJobComplete>> pendingUntranscribeJobCompleteLiveData;
    public final S3UploadService s3UploadService;
    public final k gson;
    public final UserManager userManager;
    public final AnalyticsService analyticsDriver;
    public final PictureStorage diskUtils;

    public PendingUntranscribeWorker(
            @NonNull Context context,
            @NonNull WorkerParameters params,
            @NonNull PendingUntranscribeDao pendingUntranscribeDao,
            @NonNull s_2<Event<PendingUntranscribeJobComplete>> pendingUntranscribeJobCompleteLiveData,
            @NonNull S3UploadService s3UploadService,
            @NonNull k gson,
            @NonNull UserManager userManager,
            @NonNull AnalyticsService analyticsDriver,
            @NonNull PictureStorage diskUtils) {
        super(context, params);
        this.context = context;
        this.pendingUntranscribeDao = pendingUntranscribeDao;
        this.pendingUntranscribeJobCompleteLiveData = pendingUntranscribeJobCompleteLiveData;
        this.s3UploadService = s3UploadService;
        this.gson = gson;
        this.userManager = userManager;
        this.analyticsDriver = analyticsDriver;
        this.diskUtils = diskUtils;
    }

    @NonNull
    @Override
    public Result doWork() {
        synchronized (LOCK) {
            c0.o1(analyticsDriver, "upload-transcribe", null, false, null, 14, null);
            Result result = Result.success();
            String id = getInputData().getString("pending-untranscribe-id");
            // A missing id or row cannot succeed on a later attempt, so these return failure
            // rather than retry.
            if (id == null) {
                Log.d(TAG, "Id is null");
                result = Result.failure();
                return result;
            }
            PendingUntranscribe pendingUntranscribe = pendingUntranscribeDao.getById(id);
            if (pendingUntranscribe == null) {
                Log.d(TAG, "Pending Untranscribe is null");
                result = Result.failure();
                return result;
            }
            Log.i(TAG, "Pending Untranscribe Job: " + pendingUntranscribe.getId().toString());
            //progress notification for the upload
            long time = new Date().getTime();
            // Seeded with the current time; this id is reused for every later update of this run's
            // notification.
            int notificationId = new Random(time).nextInt();
            j notificationManager = j.a(getApplicationContext());
            f notificationBuilder = new f(getApplicationContext(), "ChannelUploads");
            notificationBuilder.e(getApplicationContext().getString(R.string.headstone_image_upload));
            notificationBuilder.d(getApplicationContext().getString(R.string.upload_in_progress));
            notificationBuilder.j(R.drawable.cemetery_marker_green);
            notificationBuilder.h(-1);
            notificationBuilder.c(true);
            notificationBuilder.g(true);
            notificationBuilder.i(100, 0, false);
            notificationManager.b(notificationId, notificationBuilder.a());

            try {
                String fileName = Objects.requireNonNull(pendingUntranscribe.getFileName());
                long size = pendingUntranscribe.getFileSize();

                More more = new More(fileName, size);

                // The reason set here outlives the catch below: the run first becomes a retry,
                // then the non-empty reason turns it into a final failure, and the update stores
                // it.
                if ("".equals(pendingUntranscribe.getCemeteryName())) {
                    String message = context.getString(R.string.transcribe_upload_cemetery_name_unavailable);
                    pendingUntranscribe.setReason(message);

                    throw new IllegalMessageException("Cemetery name is required.");
                }

                //response to get upload data
                e0<UploadData> response = s3UploadService.getTranscribeUploadData(
                        Objects.requireNonNull(pendingUntranscribe.getCemeteryId()),
                        e.u(Objects.requireNonNull(pendingUntranscribe.getMimeType()), "image/", "", false, 4),
                        gson.k(more),
                        pendingUntranscribe.getCemeteryName(),
                        Objects.requireNonNull(userManager.getUser().getPublicName())).b();

                if (!response.c()) {
                    throw new IllegalMessageException("Pending untranscribe upload data error: " + response.d() + " -> " + (response.b() == null ? null : response.b().toString()));
                }
                // Its key, url, form fields and redirect feed the upload and completion requests
                // that follow.
                UploadData data = response.a();

                File file = new File(pendingUntranscribe.getFilePath());

                UploadProgressListener uploadProgressListener = new UploadProgressListener(notificationBuilder, notificationManager, notificationId);

                ProgressRequestBody filePart = new ProgressRequestBody(file, false, uploadProgressListener);

                u.c0.c fileBody = u.c0.c.b("file", file.getName(), filePart);

                HashMap<String, i0> fields = new HashMap<>();
                fields.put("acl", i0.a.b(i0.a_4, "public-read", null, 1));
                fields.put("key", i0.a.b(i0.a_4, Objects.requireNonNull(data.getKey()), null, 1));
                fields.put("Content-Type", i0.a.b(i0.a_4, "image/jpeg", null, 1));
                // Server fields are added last, so one named acl, key or Content-Type replaces the
                // fixed value above.
                for (Map.Entry<String, String> entry : data.getFields().entrySet()) {
                    fields.put(entry.getKey(), i0.a.b(i0.a_4, entry.getValue(), null, 1));
                }

                //response to perform actual upload
                e0<Void> uploadResponse = s3UploadService.uploadPhoto(Objects.requireNonNull(data.getUrl()), fields, fileBody).b();
                if (!uploadResponse.c()) {
                    throw new IllegalMessageException("Pending untranscribe upload error: " + uploadResponse.d() + " -> " + (uploadResponse.b() == null ? null : uploadResponse.b().toString()));

                }

                UploadComplete uploadComplete = new UploadComplete(
                        file.getName(),
                        pendingUntranscribe.getFileSize(),
                        "eng",
                        data.getKey(),
                        null,
                        null,
                        null,
                        pendingUntranscribe.getAlbumId(),
                        112,
                        null);
                e0<Void> uploadCompleteResponse = s3UploadService.uploadComplete(Objects.requireNonNull(data.getSuccessActionRedirect()), uploadComplete).b();
                if (!uploadCompleteResponse.c()) {
                    throw new IllegalMessageException("Pending untranscribe completion error: " + uploadCompleteResponse.d() + " -> " + (uploadCompleteResponse.b() == null ? null : uploadCompleteResponse.b().toString()));
                }
                // The local file is removed only after all three requests succeed, so a retried
                // run still has it to upload.
                diskUtils.deleteFile(file);
            } catch (IllegalMessageException e) {
                analyticsDriver.logException(e);
                Log.e(TAG, e.getMessage(), e);
                result = Result.retry();
            } catch (IOException e) {
                analyticsDriver.logException(new Throwable("IOException in upload", e));
                Log.e(TAG, "IOException: ", e);
                result = Result.retry();
            }

            // The row is deleted and the completion event posted only on success.
            if (result instanceof Result.Success) {
                notificationBuilder.d(getApplicationContext().getString(R.string.image_uploaded));
                notificationBuilder.i(0, 0, false);
                notificationManager.b(notificationId, notificationBuilder.a());
                pendingUntranscribeDao.delete(pendingUntranscribe);
                pendingUntranscribeJobCompleteLiveData.h(new Event<>(new PendingUntranscribeJobComplete()));
            } else {
                notificationBuilder.d(getApplicationContext().getString(R.string.image_upload_failed));
                notificationBuilder.i(0, 0, false);
                notificationManager.b(notificationId, notificationBuilder.a());
                // Tries is raised before the check, so a row starting at 0 retries after its first
                // and second failures and fails for good on the third.
                pendingUntranscribe.setTries(pendingUntranscribe.getTries() + 1);
                pendingUntranscribeDao.update(pendingUntranscribe);
                if (pendingUntranscribe.getTries() >= 3 || !"".equals(pendingUntranscribe.getReason())) {
                    result = Result.failure();
                }
            }

            // Records the final result, including any downgrade from retry to failure above.
            c0.P(analyticsDriver, "upload-transcribe", null, c0.v0(c0.v1("result", result)), 2, null);

            return result;
        }
    }
}
