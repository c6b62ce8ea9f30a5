/*
 * Runs one queued image upload as a WorkManager job. It loads the stored upload row by id, asks
 * the server for upload data from the memorial or cemetery endpoint, sends the file as a multipart
 * form to the returned URL, then reports completion to the returned redirect URL. One notification
 * built at the start shows progress during the send and the outcome at the end. Success deletes
 * the row, may delete the local file and posts an event. Any caught error counts another try and
 * asks for a retry, until the try limit or a server reason turns it into failure.
 */
package com.mirodex.melvolin.workers;

import android.content.Context;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.mirodex.melvolin.R;
import com.mirodex.melvolin.http.services.S3UploadService;
import com.mirodex.melvolin.model.UploadComplete;
import com.mirodex.melvolin.model.UploadData;
import com.mirodex.melvolin.model.UploadJobComplete;

import app.analytics.AnalyticsService;
import app.database.UploadDao;
import app.database.UploadItem;
import app.exception.NullMessageException;
import app.manager.UserManager;
import app.support.AppPreferences;
import app.support.PictureStorage;
import app.support.ProgressRequestBody;
import app.viewmodel.event.Event;

import com.google.gson.Gson;


import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public final class UploadWorker extends Worker {
    public static final String TAG = UploadWorker.class.getSimpleName();

    public final UploadDao uploadDao;
    public final S3UploadService uploadService;
    public final AppPreferences preferences;
    /**
     * Receives one event per successful upload, carrying the memorial and cemetery ids; postValue
     * is used because this runs off the main thread.
     */
    public final MutableLiveData<Event<UploadJobComplete>> uploadCompleteLiveData;
    public final Gson gson;
    public final AnalyticsService analyticsDriver;
    public final PictureStorage diskUtils;

    public UploadWorker(
            Context context,
            WorkerParameters params,
            UploadDao uploadDao,
            S3UploadService uploadService,
            UserManager userManager,
            AppPreferences preferences,
            MutableLiveData<Event<UploadJobComplete>> uploadCompleteLiveData,
            Gson gson,
            AnalyticsService analyticsDriver,
            PictureStorage diskUtils) {
        super(context, params);
        this.uploadDao = uploadDao;
        this.uploadService = uploadService;
        this.preferences = preferences;
        this.uploadCompleteLiveData = uploadCompleteLiveData;
        this.gson = gson;
        this.analyticsDriver = analyticsDriver;
        this.diskUtils = diskUtils;
    }

    @Override
    public Result doWork() {
        // Every catch clause below replaces this with retry, so it stays success only if all three
        // server calls and the gallery save finish without throwing.
        Result result = Result.success();
        analyticsDriver.startEvent("upload-image", null, false, null);
        String uploadId = getInputData().getString("upload-id");
        // Failure tells WorkManager not to rerun the job, since without an id or a stored row
        // there is nothing to upload.
        if (uploadId == null) {
            Log.d(TAG, "Upload id is null");
            return Result.failure();
        }

        UploadItem uploadItem = uploadDao.getById(uploadId);
        if (uploadItem == null) {
            Log.d(TAG, "Upload not found in database");
            return Result.failure();
        }
        long time = new Date().getTime();
        // Seeding from the current time normally gives each run its own notification id, which
        // every later notify call in this run reuses.
        Random random = new Random(time);
        int notificationId = random.nextInt();
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this.getApplicationContext());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this.getApplicationContext(), "ChannelUploads");
        builder.setContentTitle(this.getApplicationContext().getString(R.string.memorial_image_upload));
        builder.setContentText(this.getApplicationContext().getString(R.string.upload_in_progress));
        builder.setSmallIcon(R.drawable.cemetery_marker_green);
        builder.setPriority(NotificationCompat.PRIORITY_LOW);
        builder.setAutoCancel(true);
        builder.setOnlyAlertOnce(true);
        // Posts a determinate bar at 0 of 100 before any network work; ProgressNotifier moves it
        // as the file is sent.
        builder.setProgress(100,0,false);
        notificationManager.notify(notificationId,builder.build());
        Log.i("UPLD", "ID: " + uploadItem.getMemorialId() + "  File: " + uploadItem.getFilePath());
        File file = new File(uploadItem.getFilePath());
        UploadData data;
        try {
            Call<UploadData> apiCall;
            // Memorial photos and photo-request fulfilments use the memorial endpoint; all other
            // items go to the cemetery endpoint.
            if (uploadItem.isGeneralMemorialPhoto() || uploadItem.isFullfillingPhotoRequest()) {
                analyticsDriver.logInfo("uploading-memorial: " + uploadItem.getMemorialId(), null);
                apiCall = uploadService.getMemorialUploadData(uploadItem.getMemorialId(), "jpg");
            } else {
                analyticsDriver.logInfo("uploading-cemetery: " + uploadItem.getCemeteryId(), null);
                apiCall = uploadService.getCemeteryUploadData(uploadItem.getCemeteryId(), "jpg");
            }

            Response<UploadData> response = apiCall.execute();
            if (!response.isSuccessful()) {
                // The error body is read as UploadData only for its message; a non-empty message
                // stored as the reason ends retries later, while a missing one is stored as empty.
                // The reason is saved only by the update in the failure branch.
                String errMsg = gson.fromJson(response.errorBody().charStream(), UploadData.class).getErrMsg();
                uploadItem.setReason(errMsg == null ? "" : errMsg);
                throw new NullMessageException("Error uploading image: " + response.message() + " -> " + response.errorBody().toString());
            }

            data = response.body();
            // Streams the file through ProgressRequestBody, which reports progress to a
            // ProgressNotifier sharing this builder, manager and id.
            RequestBody body = new ProgressRequestBody(file, false, new ProgressNotifier(builder,notificationManager,notificationId));
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);

            HashMap<String, RequestBody> formFields = new HashMap<>();
            // Text fields get no media type; acl, key and Content-Type are set before the server's
            // own fields.
            formFields.put("acl", RequestBody.create("public-read", null));

            formFields.put(
                    "key", RequestBody.create(data.getKey(), null));
            formFields.put(
                    "Content-Type", RequestBody.create("image/jpeg", null));


            // Server fields go in last, so one named like a fixed field above replaces it in the
            // map.
            for (Map.Entry<String, String> entry : data.getFields().entrySet()) {
                formFields.put(
                        entry.getKey(), RequestBody.create(entry.getValue(), null));
            }

            // The file part and the field map form one multipart request to the URL from the first
            // response.
            Call<Void> uploadResponse = uploadService.uploadPhoto(data.getUrl(), formFields, part);
            Response<Void> response2 = uploadResponse.execute();
            if (!response2.isSuccessful()) {
                throw new NullMessageException("Upload error: " + response2.message() + " -> " + response2.errorBody());
            }

            UploadComplete uploadComplete = new UploadComplete(
                    file.getName(),
                    file.length(),
                    "eng",
                    data.getKey(),
                    uploadItem.getPhotoType(),
                    uploadItem.isFullfillingPhotoRequest(),
                    uploadItem.getCaption(), null
            );

            // Tells the server the upload finished, sending the file name, size in bytes, key and
            // the item's type, request flag and caption.
            Call<Void> uploadCompleteResponse = uploadService
                    .uploadComplete(data.getSuccessActionRedirect(), uploadComplete);
            Response<Void> completeResponse = uploadCompleteResponse.execute();
            if (!completeResponse.isSuccessful()) {
                throw new NullMessageException("Upload completion error: " + completeResponse.message() + " -> " + completeResponse.errorBody());
            } else {
                // The gallery copy is made only after the server confirms completion, and before
                // the local file may be deleted below.
                diskUtils.saveToGallery(file);
                result = Result.success();
            }

        } catch (FileNotFoundException e) {
            analyticsDriver.logException(new Throwable("Error finding file.", e));
            Log.e(TAG, "Error finding file", e);
            result = Result.retry();
        } catch (IOException e) {
            analyticsDriver.logException(new Throwable("Error reading/writing resized", e));
            Log.e(TAG, "Error reading/writing resized file", e);
            result = Result.retry();
        } catch (OutOfMemoryError e) {
            analyticsDriver.logException(new Throwable("Out of memory", e));
            Log.e(TAG, "Out of Memory Error", e);
            result = Result.retry();
        } catch (NullMessageException e) {
            analyticsDriver.logException(new Throwable("Upload data error", e));
            Log.e(TAG, "Upload data error", e);
            result = Result.retry();
        } catch (Exception e) {
            analyticsDriver.logException(new Throwable("Unknown error", e));
            Log.e(TAG, "Unknown error uploading image", e);
            result = Result.retry();
        }
        if (result instanceof Result.Success) {
            analyticsDriver.logInfo("Upload successful", null);
            builder.setContentText(this.getApplicationContext().getString(R.string.image_uploaded));
            builder.setProgress(0,0,false);
            notificationManager.notify(notificationId,builder.build());

            // The local file is kept only when the retain-uploads preference is set.
            if (!preferences.isRetainUploads()) {
                file.delete();
            }

            // With the row removed, a rerun with this id would stop at the lookup above.
            uploadDao.delete(uploadItem);
            uploadCompleteLiveData.postValue(new Event<>(new UploadJobComplete(uploadItem.getMemorialId(), uploadItem.getCemeteryId())));
        } else {
            analyticsDriver.logException(new Throwable("Image upload failed"));
            builder.setContentText(this.getApplicationContext().getString(R.string.image_upload_failed));
            builder.setProgress(0,0,false);
            notificationManager.notify(notificationId,builder.build());

            // The count is saved along with any reason set above; for example, a third failed run
            // raises tries from 2 to 3 and the check below turns retry into failure.
            uploadItem.setTries(uploadItem.getTries() + 1);
            uploadDao.update(uploadItem);
            // Stop retrying after three attempts or once the server gave a reason
            if (uploadItem.getTries() >= 3 || !"".equals(uploadItem.getReason())) {
                result = Result.failure();
            }
        }
        // Records the final result, after any retry has been turned into failure.
        analyticsDriver.endEvent("upload-image", null, MapsKt.mapOf(TuplesKt.to("result", result)));
        return result;
    }
}
