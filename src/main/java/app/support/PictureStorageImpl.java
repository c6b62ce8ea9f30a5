/*
 * Manages JPEG files for the app. Timestamped files go in a Pictures folder, either the app's
 * external storage or, when external storage is not mounted, internal storage; named files go in
 * the cache folder. savePicture creates a timestamped file and compresses a bitmap into it, and
 * saveToGallery copies an existing file into MediaStore. When a directory cannot be created, the
 * failure is logged and reported to the AnalyticsService rather than thrown, so callers still get
 * a File whose parent may not exist.
 */
package app.support;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Log;

import com.mirodex.melvolin.exception.AncestryException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.analytics.AnalyticsService;
import kotlin.jvm.internal.Intrinsics;
import kotlin.io.ByteStreamsKt;

public final class PictureStorageImpl implements PictureStorage {

    public final Application application;
    public final SimpleDateFormat timestampFormat;
    public final String picturesDirName = "Pictures";
    public final AnalyticsService errorHandler;

    public PictureStorageImpl(Application appContext, AnalyticsService errorHandler) {
        application = appContext;
        this.errorHandler = errorHandler;
        // Including milliseconds gives two pictures taken in the same second different names, and
        // Locale.US keeps the digits ASCII whatever the device locale.
        timestampFormat = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US);
    }

    /**
     * Inserts a MediaStore image row named after the file and streams the file's bytes into it. On
     * API 29 and above, it then sets a relative path under the Pictures directory.
     */
    public void saveToGallery(final File path) throws IOException {
        final ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, path.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

        final String volumeName;

        // The primary external volume name applies from API 29 (Q); below that the general
        // external volume is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            volumeName = MediaStore.VOLUME_EXTERNAL_PRIMARY;
        } else {
            volumeName = MediaStore.VOLUME_EXTERNAL;
        }

        ContentResolver resolver = application.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.getContentUri(volumeName), values);
        // insert returns null when the provider refuses the row, and the caller then sees a
        // NullPointerException.
        if (uri == null) {
            throw new NullPointerException();
        }

        // Opens the new entry in write mode; the outer try closes the descriptor once the copy is
        // done.
        try (ParcelFileDescriptor pfd = resolver.openFileDescriptor(uri, "w", null)) {
            try (FileInputStream iStream = new FileInputStream(path)) {
                // Copies the file in 8192-byte chunks.
                ByteStreamsKt.copyTo(iStream, new ParcelFileDescriptor.AutoCloseOutputStream(pfd), 8192);
            }
        }

        // The relative path is sent in a second update after the data is written, with values
        // cleared first so the name and type are not sent again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.clear();
            String relativePath = Environment.DIRECTORY_PICTURES + "/Find A Grave";
            values.put(MediaStore.Images.Media.RELATIVE_PATH, relativePath);
            resolver.update(uri, values, null, null);
        }
    }

    /**
     * Returns a File named from the current time plus .jpg but does not create it on disk; it only
     * tries to make sure the Pictures directory exists first.
     */
    public File createTimestampedFile() {

        //Get the timestamp
        final String timeStamp = timestampFormat.format(new Date());

        try{
            if (!getPicturesDirectory().exists()){
                // A failed mkdirs becomes an exception only so the catch below can log it and
                // report it.
                if(!getPicturesDirectory().mkdirs()) {
                    throw new AncestryException("Unable to create Pictures directory: " + getPicturesDirectory().getPath());
                }
            }
        }
        catch (AncestryException exception) {
            String message = exception.getMessage() != null ? exception.getMessage() : "Error getting timestamped picture file";
            Log.e("DiskUtilsImpl", message, exception);
            errorHandler.logException(exception);
        }

        return new File(getPicturesDirectory(), timeStamp != null ? timeStamp + ".jpg" : ".jpg");
    }

    /**
     * Compresses as JPEG at quality 80 of 100; an IOException from createNewFile, for example when
     * the directory is missing, or from the stream reaches the caller.
     */
    public File savePicture(Bitmap bitmap) throws IOException {
        File f = createTimestampedFile();

        if (!f.exists()) f.createNewFile();

        FileOutputStream fos = new FileOutputStream(f);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);

        fos.close();

        return f;
    }

    /**
     * Returns a File for imageName plus .jpg in the cache directory without creating it; the name
     * is used as given, so one already ending in .jpg gets a second extension.
     */
    public File createCacheFile(String imageName){

        try{
            if (!getCacheDirectory().exists()){
                if(!getCacheDirectory().mkdirs()) {
                    throw new AncestryException("Unable to create data directory: " + getCacheDirectory().getPath());
                }
            }
        }
        catch (AncestryException exception) {
            String message = exception.getMessage() != null ? exception.getMessage() : "Image file from disk error";
            Log.e("DiskUtilsImpl", message, exception);
            errorHandler.logException(exception);
        }

        return new File(getCacheDirectory(), imageName + ".jpg");
    }

    public final File getCacheDirectory() {
        File dir = application.getCacheDir();
        return dir;

    }

    /**
     * When storage is MEDIA_MOUNTED, uses the app-specific external Pictures directory, and in any
     * other state a Pictures folder under internal files; a null external directory while mounted
     * throws NullPointerException.
     */
    public final File getPicturesDirectory() {

        File dir;

        if(Intrinsics.areEqual(Environment.getExternalStorageState(), Environment.MEDIA_MOUNTED)) {

            dir = application.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (dir == null) {
                throw new NullPointerException();
            }

        } else {
            //no external storage.  ==> need internal:
            dir = new File(application.getFilesDir(), picturesDirName);

        }


        return dir;
    }
}
