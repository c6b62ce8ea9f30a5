/*
 * Uploads one queued image for transcription, picked by the "pending-untranscribe-id" input, in
 * three HTTP steps: it fetches upload data for the cemetery, posts the file as a multipart form to
 * the returned URL, then reports completion to the returned redirect address. A notification
 * tracks the run, and UploadProgressListener updates it while the file body is sent. On success
 * the queued row is deleted and an event is posted to the shared LiveData. On failure the row's
 * try count is raised and saved, and the work is retried until three tries or a recorded reason
 * turn the result into a failure.
 */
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

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.MutableLiveData;
import com.google.gson.Gson;
import kotlin.text.StringsKt;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Response;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class PendingUntranscribeWorker extends Worker {

    public static final String TAG = PendingUntranscribeWorker.class.getSimpleName();
    /**
     * Shared by every instance because it is static; doWork holds it for its whole body, so within
     * one process uploads run one after another.
     */
    public static final Object LOCK = new Object();

    public final Context context;
    public final PendingUntranscribeDao pendingUntranscribeDao;
    public final MutableLiveData<Event<PendingUntranscribeJobComplete>> pendingUntranscribeJobCompleteLiveData;
    public final S3UploadService s3UploadService;
    public final Gson gson;
    public final UserManager userManager;
    public final AnalyticsService analyticsDriver;
    public final PictureStorage diskUtils;

    public PendingUntranscribeWorker(
            @NonNull Context context,
            @NonNull WorkerParameters params,
            @NonNull PendingUntranscribeDao pendingUntranscribeDao,
            @NonNull MutableLiveData<Event<PendingUntranscribeJobComplete>> pendingUntranscribeJobCompleteLiveData,
            @NonNull S3UploadService s3UploadService,
            @NonNull Gson gson,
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
            analyticsDriver.startEvent("upload-transcribe", null, false, null);
            Result result = Result.success();
            // A missing id or a missing row returns failure rather than retry, since a later
            // attempt would find nothing to upload either.
            String id = getInputData().getString("pending-untranscribe-id");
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
            // Seeding with the current time gives each run its own notification id, so every
            // attempt posts a separate notification, and all later updates in this run reuse that
            // id.
            int notificationId = new Random(time).nextInt();
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(getApplicationContext());
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "ChannelUploads");
            notificationBuilder.setContentTitle(getApplicationContext().getString(R.string.headstone_image_upload));
            notificationBuilder.setContentText(getApplicationContext().getString(R.string.upload_in_progress));
            notificationBuilder.setSmallIcon(R.drawable.cemetery_marker_green);
            // The bar starts determinate at 0 of 100 and is then advanced by
            // UploadProgressListener.
            notificationBuilder.setPriority(-1);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setOnlyAlertOnce(true);
            notificationBuilder.setProgress(100, 0, false);
            notificationManager.notify(notificationId, notificationBuilder.build());

            try {
                // requireNonNull throws NullPointerException, which neither catch clause below
                // handles, so a null here leaves doWork as an exception.
                String fileName = Objects.requireNonNull(pendingUntranscribe.getFileName());
                long size = pendingUntranscribe.getSize();

                // More carries the file name and size and is sent as JSON in the upload-data
                // request; that request also strips the "image/" prefix from the stored type, so
                // "image/jpeg" is passed as "jpeg".
                More more = new More(fileName, size);

                // Setting a reason before throwing makes the retry chosen in the catch become a
                // failure at the tries check below, because the reason is no longer empty.
                if ("".equals(pendingUntranscribe.getCemeteryName())) {
                    String message = context.getString(R.string.transcribe_upload_cemetery_name_unavailable);
                    pendingUntranscribe.setReason(message);

                    throw new IllegalMessageException("Cemetery name is required.");
                }

                //response to get upload data
                Response<UploadData> response = s3UploadService.getTranscribeUploadData(
                        Objects.requireNonNull(pendingUntranscribe.getCemeteryId()),
                        StringsKt.replace(Objects.requireNonNull(pendingUntranscribe.getType()), "image/", "", false),
                        gson.toJson(more),
                        pendingUntranscribe.getCemeteryName(),
                        Objects.requireNonNull(userManager.getUser().getPublicName())).execute();

                if (!response.isSuccessful()) {
                    // Any non-successful response is turned into IllegalMessageException so that
                    // it follows the same retry path as the other upload errors.
                    throw new IllegalMessageException("Pending untranscribe upload data error: " + response.message() + " -> " + (response.errorBody() == null ? null : response.errorBody().toString()));
                }
                UploadData data = response.body();

                File file = new File(pendingUntranscribe.getFilePath());

                // The listener shares this builder and id, so its progress updates change the
                // notification posted above instead of creating a new one.
                UploadProgressListener uploadProgressListener = new UploadProgressListener(notificationBuilder, notificationManager, notificationId);

                ProgressRequestBody filePart = new ProgressRequestBody(file, false, uploadProgressListener);

                MultipartBody.Part fileBody = MultipartBody.Part.createFormData("file", file.getName(), filePart);

                // The fixed acl, key and Content-Type entries go in first; HashMap.put then lets
                // any server field with the same name overwrite them. Content-Type is always
                // image/jpeg, whatever the stored type.
                HashMap<String, RequestBody> fields = new HashMap<>();
                fields.put("acl", RequestBody.create("public-read", null));
                fields.put("key", RequestBody.create(Objects.requireNonNull(data.getKey()), null));
                fields.put("Content-Type", RequestBody.create("image/jpeg", null));
                for (Map.Entry<String, String> entry : data.getFields().entrySet()) {
                    fields.put(entry.getKey(), RequestBody.create(entry.getValue(), null));
                }

                //response to perform actual upload
                Response<Void> uploadResponse = s3UploadService.uploadPhoto(Objects.requireNonNull(data.getUrl()), fields, fileBody).execute();
                if (!uploadResponse.isSuccessful()) {
                    throw new IllegalMessageException("Pending untranscribe upload error: " + uploadResponse.message() + " -> " + (uploadResponse.errorBody() == null ? null : uploadResponse.errorBody().toString()));

                }

                // The completion body carries the file name, size, the language code "eng", the
                // upload key and the photo group id, and is posted to the redirect URL from the
                // upload data.
                UploadComplete uploadComplete = new UploadComplete(
                        file.getName(),
                        pendingUntranscribe.getSize(),
                        "eng",
                        data.getKey(),
                        null,
                        null,
                        null,
                        pendingUntranscribe.getPhotoGroupId());
                Response<Void> uploadCompleteResponse = s3UploadService.uploadComplete(Objects.requireNonNull(data.getSuccessActionRedirect()), uploadComplete).execute();
                if (!uploadCompleteResponse.isSuccessful()) {
                    throw new IllegalMessageException("Pending untranscribe completion error: " + uploadCompleteResponse.message() + " -> " + (uploadCompleteResponse.errorBody() == null ? null : uploadCompleteResponse.errorBody().toString()));
                }
                // The local file is removed only after all three requests succeed, so a retried
                // run still finds it; the boolean result of delete is ignored.
                file.delete();
            } catch (IllegalMessageException e) {
                analyticsDriver.logException(e);
                Log.e(TAG, e.getMessage(), e);
                result = Result.retry();
            } catch (IOException e) {
                // IOException comes from execute() when a request cannot be completed, for example
                // on a network error, and it is retried like an HTTP error.
                analyticsDriver.logException(new Throwable("IOException in upload", e));
                Log.e(TAG, "IOException: ", e);
                result = Result.retry();
            }

            // The result is still Success only when no exception was caught above.
            if (result instanceof Result.Success) {
                notificationBuilder.setContentText(getApplicationContext().getString(R.string.image_uploaded));
                notificationBuilder.setProgress(0, 0, false);
                notificationManager.notify(notificationId, notificationBuilder.build());
                // postValue is used because doWork runs off the main thread.
                pendingUntranscribeDao.delete(pendingUntranscribe);
                pendingUntranscribeJobCompleteLiveData.postValue(new Event<>(new PendingUntranscribeJobComplete()));
            } else {
                notificationBuilder.setContentText(getApplicationContext().getString(R.string.image_upload_failed));
                notificationBuilder.setProgress(0, 0, false);
                notificationManager.notify(notificationId, notificationBuilder.build());
                // The count is saved before the decision so that it survives the retry. For
                // example, a stored count of 2 becomes 3 and gives failure, while 0 becomes 1 and
                // keeps retry. A null reason also passes the non-empty test, because
                // "".equals(null) is false.
                pendingUntranscribe.setTries(pendingUntranscribe.getTries() + 1);
                pendingUntranscribeDao.update(pendingUntranscribe);
                if (pendingUntranscribe.getTries() >= 3 || !"".equals(pendingUntranscribe.getReason())) {
                    result = Result.failure();
                }
            }

            // The final result, possibly downgraded from retry to failure, is attached to the
            // analytics event under "result".
            analyticsDriver.endEvent("upload-transcribe", null, MapsKt.mapOf(TuplesKt.to("result", result)));

            return result;
        }
    }
}
