/*
 * Contract for creating image files, saving bitmaps to them and copying files into the shared
 * gallery.
 */
package app.support;

import android.graphics.Bitmap;

import java.io.File;
import java.io.IOException;

public interface PictureStorage {

    File savePicture(Bitmap bitmap) throws IOException;

    File createCacheFile(String name);

    File createTimestampedFile();

    void saveToGallery(File file) throws IOException;
}
