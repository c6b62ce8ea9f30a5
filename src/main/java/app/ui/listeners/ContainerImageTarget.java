/*
 * Receives a bitmap loaded by Picasso and shows it twice: scaled into an ImageView, and cropped to
 * fill a container's background. The crop keeps the container's aspect ratio. When the crop is
 * smaller than the image, Android's FaceDetector looks for up to five faces, and the crop is
 * centred on the average midpoint of those with confidence above 0.3. With no such faces it falls
 * back to a centred or top-left window. Work stops whenever the fragment has lost its activity.
 */
package app.ui.listeners;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.FaceDetector;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.support.BlankBitmapFactory;
import app.support.UiUtils;
import com.mirodex.melvolin.R;
import com.mirodex.melvolin.fragment.BaseFragment;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

public final class ContainerImageTarget implements Target {
    public final BaseFragment fragment;
    public final ImageView imageView;
    public final ViewGroup container;

    public ContainerImageTarget(BaseFragment fragment, ImageView imageView, ViewGroup container) {
        this.fragment = fragment;
        this.imageView = imageView;
        this.container = container;
    }

    /**
     * Nothing is shown while loading; only the placeholder argument is checked.
     */
    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
        if (placeHolderDrawable == null) {
            Intrinsics.checkNotNullParameter(placeHolderDrawable, "placeHolderDrawable");
            throw null;
        }
    }

    /**
     * A failed load leaves both views unchanged.
     */
    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        if (e == null) {
            Intrinsics.checkNotNullParameter(e, "e");
            throw null;
        }

        if (errorDrawable == null) {
            Intrinsics.checkNotNullParameter(errorDrawable, "errorDrawable");
            throw null;
        }
    }

    @Override
    public void onBitmapLoaded(final Bitmap image, Picasso.LoadedFrom from) {
        if (from == null) {
            Intrinsics.checkNotNullParameter(from, "from");
            throw null;
        }

        // Checked first because getResources() on a fragment with no host throws.
        if (fragment.getActivity() == null) {
            return;
        }

        float size = fragment.getResources().getDimension(R.dimen.image_edit_size);
        // The thumbnail is scaled to the image_edit_size dimension, independent of the container.
        Bitmap circularBitmap = UiUtils.scaleBitmap(image, (int) size);
        imageView.setImageBitmap(circularBitmap);

        // Wrapped in a Runnable so it can hand itself back to the fragment when the container has
        // not been measured yet. The first attempt runs at once through run().
        new Runnable() {
            @Override
            public void run() {
                if (fragment.getActivity() == null) {
                    return;
                }

                // A width or height of 0 means no layout has happened yet. Instead of building a
                // zero-sized bitmap, the task passes itself to runOnUiThreadAndWait, as the log
                // message says.
                if (container.getWidth() == 0 || container.getHeight() == 0) {
                    Log.d("UserProfileFragment", "posting to end of UI thread because container's size was unknown!");
                    fragment.runOnUiThreadAndWait(this);
                    return;
                }

                Bitmap bitmap = image;
                int width = container.getWidth();
                int height = container.getHeight();
                if (bitmap == null) {
                    Intrinsics.checkNotNullParameter(bitmap, "bitmap");
                    throw null;
                }
                // The background bitmap matches the container exactly. Drawing below only happens
                // when one was created.
                Bitmap croppedBitmap = UiUtils.createBlankBitmap(width, height);
                if (croppedBitmap != null) {
                    Canvas canvas = new Canvas(croppedBitmap);
                    // aspectRect comes from UiUtils.getCropRect for the container's
                    // width-to-height ratio. Its size is clamped to the bitmap next, but the
                    // no-face branch uses its width and height directly.
                    Rect aspectRect = UiUtils.getCropRect(bitmap, (float) width / height);
                    int rectWidth = aspectRect.width();
                    int rectHeight = aspectRect.height();
                    int bitmapWidth = bitmap.getWidth();
                    int bitmapHeight = bitmap.getHeight();
                    int cropWidth;
                    if (rectWidth > bitmapWidth) {
                        cropWidth = bitmapWidth;
                    } else {
                        cropWidth = rectWidth;
                    }
                    int cropHeight;
                    if (rectHeight > bitmapHeight) {
                        cropHeight = bitmapHeight;
                    } else {
                        cropHeight = rectHeight;
                    }
                    Rect sourceRect;
                    // When the clamped crop covers the whole bitmap, the image is drawn whole and
                    // face detection is skipped.
                    if (cropWidth == bitmapWidth && cropHeight == bitmapHeight) {
                        sourceRect = new Rect(0, 0, bitmapWidth, bitmapHeight);
                    } else {
                        // FaceDetector only accepts RGB_565 bitmaps, so other configs are redrawn into a new bitmap
                        Bitmap faceBitmap;
                        if (bitmap.getConfig() != Bitmap.Config.RGB_565) {
                            int copyWidth = bitmap.getWidth();
                            int copyHeight = bitmap.getHeight();
                            try {
                                faceBitmap = UiUtils.buildBitmap(new BlankBitmapFactory(copyWidth, copyHeight));
                            } catch (IOException e) {
                                Log.wtf("UiUtils", "Shouldn't get i/o exception for createBitmap");
                                faceBitmap = null;
                            }
                            Canvas copyCanvas = new Canvas();
                            copyCanvas.setBitmap(faceBitmap);
                            Paint paint = new Paint();
                            paint.setFilterBitmap(true);
                            copyCanvas.drawBitmap(bitmap, 0.0F, 0.0F, paint);
                        } else {
                            faceBitmap = bitmap;
                        }
                        // At most five faces are reported. faceCount says how many entries of
                        // faces were filled.
                        FaceDetector.Face[] faces = new FaceDetector.Face[5];
                        int faceCount = new FaceDetector(bitmapWidth, bitmapHeight, 5).findFaces(faceBitmap, faces);
                        float sumY = 0.0F;
                        int confidentFaces = 0;
                        float sumX = 0.0F;
                        for (int index = 0; index < faceCount; index++) {
                            FaceDetector.Face face = faces[index];
                            if (face != null && face.confidence() > 0.3F) {
                                confidentFaces++;
                                PointF midPoint = new PointF();
                                face.getMidPoint(midPoint);
                                sumX += midPoint.x;
                                sumY += midPoint.y;
                            }
                        }
                        if (confidentFaces == 0) {
                            // Without faces, a landscape bitmap is cropped from its horizontal
                            // centre. For example, width 1000 and rectWidth 400 give left = 500 -
                            // 200 = 300, so columns 300 to 700. A portrait or square bitmap keeps
                            // its top-left corner.
                            if (bitmapWidth > bitmapHeight) {
                                int centeredLeft = bitmapWidth / 2 - rectWidth / 2;
                                sourceRect = new Rect(centeredLeft, 0, centeredLeft + rectWidth, rectHeight);
                            } else {
                                sourceRect = new Rect(0, 0, rectWidth, rectHeight);
                            }
                        } else {
                            // centre the crop on the detected faces, kept inside the bitmap
                            float count = confidentFaces;
                            // Example: a 1000x600 bitmap, a 400x600 crop and one face at (900,
                            // 300) give left 700 and top 0. right is then 1100, which exceeds
                            // 1000, so left moves back by 100 to 600, giving (600, 0, 1000, 600).
                            int left = (int) (sumX / count) - cropWidth / 2;
                            int top = (int) (sumY / count) - cropHeight / 2;
                            // Negative offsets are clamped first, then any overshoot past the
                            // right or bottom edge is pulled back. Because the crop is never
                            // larger than the bitmap, the result stays inside it.
                            if (left < 0) {
                                left = 0;
                            }
                            if (top < 0) {
                                top = 0;
                            }
                            int right = left + cropWidth;
                            if (right > bitmapWidth) {
                                left -= right - bitmapWidth;
                            }
                            int bottom = top + cropHeight;
                            if (bottom > bitmapHeight) {
                                top -= bottom - bitmapHeight;
                            }
                            sourceRect = new Rect(left, top, cropWidth + left, cropHeight + top);
                        }
                    }
                    // The chosen source region is stretched to the full container size.
                    canvas.drawBitmap(bitmap, sourceRect, new Rect(0, 0, width, height), null);
                }
                BitmapDrawable drawable = new BitmapDrawable(fragment.getResources(), croppedBitmap);
                container.setBackground(drawable);
            }
        }.run();
    }
}
