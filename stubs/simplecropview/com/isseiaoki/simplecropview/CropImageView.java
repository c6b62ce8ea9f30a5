// Stand-in for com.isseiaoki.simplecropview.CropImageView (SimpleCropView): an ImageView that loads a picture,
// rotates it, lets the user drag a free crop frame over it and saves the part inside the frame.
package com.isseiaoki.simplecropview;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The work is done on the calling thread; the callbacks are posted to the main looper, so they run
 * after the call returns.
 */
public class CropImageView extends ImageView {

    /**
     * This stub offers only FREE, while the library's CropMode also has fixed-ratio, custom and
     * circle modes such as SQUARE, RATIO_4_3 and CIRCLE.
     */
    public enum CropMode {
        FREE
    }

    /**
     * Only quarter turns either way exist here, while the library's RotateDegrees also has
     * ROTATE_180D, ROTATE_270D, ROTATE_M180D and ROTATE_M270D.
     */
    public enum RotateDegrees {
        ROTATE_90D(90),
        ROTATE_M90D(-90);

        private final int value;

        RotateDegrees(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** Pictures are decoded at most this many pixels on their longer side. */
    private static final int MAX_DECODE_SIDE = 4096;

    private static final int EDGE_LEFT = 1;
    private static final int EDGE_TOP = 2;
    private static final int EDGE_RIGHT = 4;
    private static final int EDGE_BOTTOM = 8;
    private static final int MOVE_ALL = 16;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();

    private Bitmap bitmap;
    /** The crop frame, in pixels of bitmap. */
    private final RectF frame = new RectF();
    private CropMode cropMode = CropMode.FREE;
    private int outputMaxWidth;
    private int outputMaxHeight;
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;

    private int dragEdges;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.FIT_CENTER);
        float density = getResources().getDisplayMetrics().density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        framePaint.setColor(Color.WHITE);
        shadePaint.setColor(0xBB000000);
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        invalidate();
    }

    /** The saved picture is scaled down, keeping its shape, to fit within this size; 0 means no limit. */
    public void setOutputMaxSize(int maxWidth, int maxHeight) {
        outputMaxWidth = maxWidth;
        outputMaxHeight = maxHeight;
    }

    public void setCompressFormat(Bitmap.CompressFormat format) {
        compressFormat = format;
    }

    /** Decodes the picture at source and shows it with the frame around all of it. */
    public void startLoad(Uri source, final LoadCallback callback) {
        final Bitmap loaded;
        try {
            loaded = decode(source);
        } catch (Exception | OutOfMemoryError e) {
            if (callback != null) {
                mainHandler.post(() -> callback.onError(e));
            }
            return;
        }
        setImageBitmap(loaded);
        if (callback != null) {
            mainHandler.post(callback::onSuccess);
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        if (bm != null) {
            frame.set(0, 0, bm.getWidth(), bm.getHeight());
        } else {
            frame.setEmpty();
        }
        super.setImageBitmap(bm);
    }

    /** Turns the picture, and the frame with it. */
    public void rotateImage(RotateDegrees degrees) {
        if (bitmap == null) {
            return;
        }
        Matrix rotation = new Matrix();
        rotation.postRotate(degrees.getValue());
        RectF bounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        rotation.mapRect(bounds);
        rotation.postTranslate(-bounds.left, -bounds.top);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotation, true);
        RectF rotatedFrame = new RectF(frame);
        rotation.mapRect(rotatedFrame);
        setImageBitmap(rotated);
        frame.set(rotatedFrame);
        clampFrame();
        invalidate();
    }

    /** The part of the picture inside the frame, scaled down to the output size. */
    public Bitmap getCroppedBitmap() {
        if (bitmap == null) {
            return null;
        }
        Rect area = new Rect();
        frame.round(area);
        if (!area.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
            area.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, area.left, area.top, area.width(), area.height());
        int width = cropped.getWidth();
        int height = cropped.getHeight();
        float scale = 1f;
        if (outputMaxWidth > 0 && width > outputMaxWidth) {
            scale = Math.min(scale, outputMaxWidth / (float) width);
        }
        if (outputMaxHeight > 0 && height > outputMaxHeight) {
            scale = Math.min(scale, outputMaxHeight / (float) height);
        }
        if (scale < 1f) {
            cropped = Bitmap.createScaledBitmap(cropped,
                    Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
        }
        return cropped;
    }

    /** Crops to the frame, hands the bitmap to cropCallback, then writes it to saveUri. */
    public void startCrop(final Uri saveUri, final CropCallback cropCallback, final SaveCallback saveCallback) {
        final Bitmap cropped;
        try {
            if (bitmap == null) {
                throw new IllegalStateException("No image has been loaded");
            }
            cropped = getCroppedBitmap();
        } catch (Exception | OutOfMemoryError e) {
            if (cropCallback != null) {
                mainHandler.post(() -> cropCallback.onError(e));
            }
            return;
        }
        if (cropCallback != null) {
            mainHandler.post(() -> cropCallback.onSuccess(cropped));
        }
        if (saveUri == null) {
            return;
        }
        try {
            save(cropped, saveUri);
        } catch (Exception e) {
            if (saveCallback != null) {
                mainHandler.post(() -> saveCallback.onError(e));
            }
            return;
        }
        if (saveCallback != null) {
            mainHandler.post(() -> saveCallback.onSuccess(saveUri));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        RectF shown = new RectF(frame);
        bitmapToView().mapRect(shown);
        int width = getWidth();
        int height = getHeight();
        canvas.drawRect(0, 0, width, shown.top, shadePaint);
        canvas.drawRect(0, shown.bottom, width, height, shadePaint);
        canvas.drawRect(0, shown.top, shown.left, shown.bottom, shadePaint);
        canvas.drawRect(shown.right, shown.top, width, shown.bottom, shadePaint);
        canvas.drawRect(shown, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || !isEnabled() || cropMode != CropMode.FREE) {
            return super.onTouchEvent(event);
        }
        float[] point = {event.getX(), event.getY()};
        Matrix toBitmap = new Matrix();
        bitmapToView().invert(toBitmap);
        toBitmap.mapPoints(point);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragEdges = edgesAt(point[0], point[1], toBitmap.mapRadius(24 * getResources().getDisplayMetrics().density));
                lastX = point[0];
                lastY = point[1];
                if (dragEdges != 0 && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return dragEdges != 0;
            case MotionEvent.ACTION_MOVE:
                if (dragEdges != 0) {
                    drag(point[0] - lastX, point[1] - lastY);
                    lastX = point[0];
                    lastY = point[1];
                    invalidate();
                }
                return dragEdges != 0;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean handled = dragEdges != 0;
                dragEdges = 0;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return handled;
            default:
                return dragEdges != 0;
        }
    }

    /** Which frame edges lie within reach of the point; inside the frame away from the edges moves it all. */
    private int edgesAt(float x, float y, float reach) {
        int edges = 0;
        boolean withinY = y >= frame.top - reach && y <= frame.bottom + reach;
        boolean withinX = x >= frame.left - reach && x <= frame.right + reach;
        if (withinY && Math.abs(x - frame.left) <= reach) {
            edges |= EDGE_LEFT;
        } else if (withinY && Math.abs(x - frame.right) <= reach) {
            edges |= EDGE_RIGHT;
        }
        if (withinX && Math.abs(y - frame.top) <= reach) {
            edges |= EDGE_TOP;
        } else if (withinX && Math.abs(y - frame.bottom) <= reach) {
            edges |= EDGE_BOTTOM;
        }
        if (edges == 0 && frame.contains(x, y)) {
            edges = MOVE_ALL;
        }
        return edges;
    }

    private void drag(float dx, float dy) {
        float minSide = Math.min(Math.min(bitmap.getWidth(), bitmap.getHeight()),
                bitmapToViewInverse().mapRadius(48 * getResources().getDisplayMetrics().density));
        if (dragEdges == MOVE_ALL) {
            dx = Math.max(-frame.left, Math.min(bitmap.getWidth() - frame.right, dx));
            dy = Math.max(-frame.top, Math.min(bitmap.getHeight() - frame.bottom, dy));
            frame.offset(dx, dy);
            return;
        }
        if ((dragEdges & EDGE_LEFT) != 0) {
            frame.left = Math.max(0, Math.min(frame.right - minSide, frame.left + dx));
        }
        if ((dragEdges & EDGE_RIGHT) != 0) {
            frame.right = Math.min(bitmap.getWidth(), Math.max(frame.left + minSide, frame.right + dx));
        }
        if ((dragEdges & EDGE_TOP) != 0) {
            frame.top = Math.max(0, Math.min(frame.bottom - minSide, frame.top + dy));
        }
        if ((dragEdges & EDGE_BOTTOM) != 0) {
            frame.bottom = Math.min(bitmap.getHeight(), Math.max(frame.top + minSide, frame.bottom + dy));
        }
    }

    private void clampFrame() {
        if (!frame.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
            frame.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
    }

    /** Maps bitmap pixels to view pixels the way FIT_CENTER shows the picture. */
    private Matrix bitmapToView() {
        Matrix matrix = new Matrix();
        RectF content = new RectF(getPaddingLeft(), getPaddingTop(),
                getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        if (bitmap != null && content.width() > 0 && content.height() > 0) {
            matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), content, Matrix.ScaleToFit.CENTER);
        }
        return matrix;
    }

    private Matrix bitmapToViewInverse() {
        Matrix inverse = new Matrix();
        bitmapToView().invert(inverse);
        return inverse;
    }

    private Bitmap decode(Uri source) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = open(source)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_DECODE_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap decoded;
        try (InputStream in = open(source)) {
            decoded = BitmapFactory.decodeStream(in, null, options);
        }
        if (decoded == null) {
            throw new IOException("Cannot decode image " + source);
        }
        return decoded;
    }

    private InputStream open(Uri uri) throws FileNotFoundException {
        if (isFile(uri)) {
            return new FileInputStream(uri.getPath());
        }
        InputStream in = getContext().getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new FileNotFoundException(uri.toString());
        }
        return in;
    }

    private void save(Bitmap cropped, Uri uri) throws IOException {
        OutputStream out = isFile(uri) ? new FileOutputStream(uri.getPath())
                : getContext().getContentResolver().openOutputStream(uri);
        if (out == null) {
            throw new FileNotFoundException(uri.toString());
        }
        try {
            // The quality is fixed at 100 because this stub has no setCompressQuality, unlike the
            // library, where the quality can be set.
            if (!cropped.compress(compressFormat, 100, out)) {
                throw new IOException("Cannot write image to " + uri);
            }
        } finally {
            out.close();
        }
    }

    private static boolean isFile(Uri uri) {
        return uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme());
    }
}
