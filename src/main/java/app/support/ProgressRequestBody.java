/*
 * OkHttp request body that streams a file as image/jpeg in 4 KB chunks and reports percent
 * progress to a PositionListener. When isThrottled is set, progress is reported only on writes
 * after the first complete one, because writeTo clears uploading at its end. OkHttp may call
 * writeTo more than once, for example on a retry or when an interceptor reads the body.
 */
package app.support;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import app.callbacks.PositionListener;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

public final class ProgressRequestBody extends RequestBody {

    public final File file;
    public boolean uploading;
    public final PositionListener listener;
    public final boolean isThrottled;

    public ProgressRequestBody(File file, boolean isThrottled, PositionListener listener) {
        this.file = file;
        this.isThrottled = isThrottled;
        this.listener = listener;
        uploading = true;
    }

    /** Content length of the uploaded file. */
    @Override
    public long contentLength() {
        // Returns 0 for a file that does not exist.
        return file.length();
    }

    /** Content type of the upload. */
    @Override
    public MediaType contentType() {
        return MediaType.get("image/jpeg");
    }

    /** Writes the file to the sink, reporting upload progress. */
    @Override
    public void writeTo(BufferedSink sink) throws IOException {

        if (sink == null) {
            Intrinsics.checkNotNullParameter(sink, "sink");
            throw null;
        }

        long fileLength = contentLength();

        int UPLOAD_PROGRESS_STEP_SIZE = 1;

        byte[] buffer = new byte[4096];
        long uploadRead = 0;
        int lastPercent = 0;

        FileInputStream in = new FileInputStream(file);

        try {
            for(int length = 0; (length = in.read(buffer)) != -1; ) {

                uploadRead += (long)length;

                sink.write(buffer, 0, length);

                if(!isThrottled || (isThrottled && !uploading)) {

                    // Computed in long before narrowing: 100 * 2,048,000 / 4,096,000 gives 50.
                    int percent = (int) (100 * uploadRead / fileLength);

                    // Reports only when progress rises by more than one point, so a step from 0 to
                    // 2 is reported but 0 to 1 is not; 100 is reported only if the last report was
                    // below 99.
                    if (percent - lastPercent > UPLOAD_PROGRESS_STEP_SIZE) {
                        if (listener != null) {
                            listener.onPositionSelected(percent);
                        }

                        lastPercent = percent;
                    }
                }
            }
        }
        finally {
            in.close();
        }


        // Reached only after a complete write; if reading throws, uploading stays true.
        uploading = false;
        Log.i("ProgressRequestBody", "Finished upload...");
    }
}
