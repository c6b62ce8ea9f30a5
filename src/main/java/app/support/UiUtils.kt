package app.support

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Bitmap.Config.ARGB_8888
import android.graphics.Bitmap.createBitmap
import android.graphics.BitmapFactory.Options
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff.Mode.SRC_IN
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.Log
import android.util.Log.wtf
import android.view.Window
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import app.analytics.AnalyticsService
import com.mirodex.melvolin.R
import java.io.IOException
import kotlin.math.min

/**
 * Bitmap helpers that return null instead of throwing when memory runs out twice.
 */
object UiUtils {
    private val decodeOptions = Options()
    /**
     * Optional. When null, a second out-of-memory failure is only logged.
     */
    private var errorReporter: AnalyticsService? = null

    init {
        decodeOptions.inPreferredConfig = ARGB_8888
    }

    /**
     * Create an ARGB8888 bitmap. In the event that the JVM runs out of memory creating the bitmap, attempt to get more memory from
     * the system and then retry creating the bitmap.
     *
     * @return a Bitmap if one could be created or null otherwise.
     */
    @JvmStatic
    fun createBlankBitmap(width: Int, height: Int): Bitmap? {
        // The block does no I/O. If the declared IOException ever appears, this returns null.
        return try {
            buildBitmap {
                createBitmap(width, height, ARGB_8888)
            }
        } catch (e: IOException) {
            wtf("UiUtils", "Shouldn't get i/o exception for createBitmap")
            null
        }
    }

    /**
     * Take an existing bitmap and crop it so it fits in a circular shape.
     *
     * @param source the source image.
     * @param pixelDiameter the diameter, in pixels, of the cropped bitmap.
     * @return the new bitmap or null if one could not be created.
     */
    @JvmStatic
    fun scaleBitmap(source: Bitmap, pixelDiameter: Int): Bitmap? {
        // Create the backing bitmap for the clipped image.
        val bitmap = createBlankBitmap(pixelDiameter, pixelDiameter)
        if (bitmap != null) {
            // Create a canvas and paint object for the purpose of creating the output clipped bitmap.
            val canvas = Canvas(bitmap)
            val sourceWidth = source.width
            val sourceHeight = source.height
            // Holds the shorter side, because the source is cut to its largest centred square. For
            // example, 400x300 gives 300, with left 50 and top 0.
            val sourceRadius = min(sourceWidth, sourceHeight)

            // Create a Rect the represents the valid "portion" of the source bitmap.
            val sourceLeft = (sourceWidth - sourceRadius) / 2
            val sourceTop = (sourceHeight - sourceRadius) / 2
            val sourceBounds = Rect(sourceLeft, sourceTop, sourceLeft + sourceRadius, sourceTop + sourceRadius)
            // The square is scaled to fill the whole output, so any source size works.
            val destBounds = Rect(0, 0, bitmap.width, bitmap.height)
            // Integer division: a diameter of 101 gives centre and radius 50, so the circle stops
            // one pixel short of the right and bottom edges.
            val rounding = pixelDiameter / 2
            // One paint draws the mask first and the bitmap second. The xfermode must be set only
            // between the two draws. SRC_IN keeps source pixels only where the circle is, and the
            // rest stays transparent.
            val paint = Paint()
            // Antialias
            paint.isAntiAlias = true
            // Draw a circle that will be used as the clipping mask.
            canvas.drawCircle(rounding.toFloat(), rounding.toFloat(), rounding.toFloat(), paint)
            // Set the transfer mode to src in
            paint.xfermode = PorterDuffXfermode(SRC_IN)
            // Draw the bitmap using the clipping mask that's already on the canvas.
            canvas.drawBitmap(source, sourceBounds, destBounds, paint)
        }
        return bitmap
    }

    /**
     * Execute the delegate.
     * Catch any OOM error and redo creating.
     */
    @Throws(IOException::class)
    @JvmStatic
    fun buildBitmap(block: () -> Bitmap): Bitmap? {
        // Runs the block at most twice and returns null if both attempts run out of memory. Errors
        // other than OutOfMemoryError propagate.
        var bitmap: Bitmap? = null
        try {
            bitmap = block()
        } catch (outOfMemoryError: OutOfMemoryError) {
            Log.w("UiUtils", "Out of memory error when trying allocate memory for new bitmap")
            // Hint the JVM that it might want to try to free up some memory.
            System.gc()
            // System.gc() is only a hint, so the second attempt can fail the same way.
            try {
                // Try one more time to create the bitmap.
                bitmap = block()
            } catch (e: OutOfMemoryError) {
                // The JVM hasn't been able to provide us some additional memory so we give up.
                Log.e(
                    "UiUtils",
                    "Second out of memory error when allocating memory",
                    e
                )
                // Copied to a local because a mutable property can't be smart-cast after a null
                // check.
                val analytics = errorReporter
                if (analytics != null) {
                    analytics.logException(e)
                }
            }
        }
        return bitmap
    }

    /**
     * Returns a new rect object that represents the area in the original image that would be used to
     * create a center cropped view of the image.
     *
     * @param bitmap The original image
     * @param aspectRatio The desired aspect ratio [0.0, Infinity). The value of the aspect ratio is equal to `width /
     * height`.
     * @return The frame of the original image that represents the center cropped area.
     */
    @JvmStatic
    fun getCropRect(bitmap: Bitmap, aspectRatio: Float): Rect {
        // Example: a 400x200 image at ratio 1.0 is wider than wanted. Width becomes 200 and left
        // 100, giving the rect (100, 0, 300, 200).
        var left = 0
        var top = 0
        var bottom = 0
        var right = 0
        val imageAspectRatio = bitmap.width.toFloat() / bitmap.height.toFloat()

        // Crop left and right of image to fit the desired aspect ratio.
        if (imageAspectRatio > aspectRatio) {
            val desiredImageWidth = (bitmap.height * aspectRatio).toInt()
            left = (bitmap.width - desiredImageWidth) / 2
            right = left + desiredImageWidth
            top = 0
            bottom = bitmap.height
            // Crop top and bottom of image to fit the desired aspect ratio
        } else {
            // Example: a 200x400 image at ratio 1.0 gives height 200 and top 100, so the rect is
            // (0, 100, 200, 300).
            val desiredImageHeight = (bitmap.width / aspectRatio).toInt()
            left = 0
            right = bitmap.width
            top = (bitmap.height - desiredImageHeight) / 2
            bottom = top + desiredImageHeight
        }
        return Rect(left, top, right, bottom)
    }

    /**
     * Create a thumbnail for the specific size. The image will be center cropped to the target aspect ratio and then rounded corners will be applied.
     *
     * @param context the application context.
     * @param source the bitmap to create the thumbnail from.
     * @param thumbnailWidth the width of the thumbnail.
     * @param thumbnailHeight the height of the thumbnail.
     * @param cornerRadius the radius of the corners that will be clipped.
     * @return the thumbnail image or null if one could not be created.
     */
    @JvmStatic
    fun createRoundedBitmap(
        context: Context?, source: Bitmap,
        thumbnailWidth: Int, thumbnailHeight: Int, cornerRadius: Float
    ): Bitmap? {
        // Returns null before allocating, since the context is needed for the mask colour.
        if (context == null || context.resources == null) {
            return null
        }
        // Create the backing bitmap for the clipped image.
        val bitmap = createBlankBitmap(thumbnailWidth, thumbnailHeight)
        if (bitmap != null) {
            // Create a canvas and paint object for the purpose of creating the output clipped bitmap.
            val canvas = Canvas(bitmap)
            // Same crop as getCropRect, using the thumbnail's ratio. For example, a 300x200
            // thumbnail gives 1.5, and a 600x600 source is cut to height 400 at top 100.
            val destinationAspectRatio = thumbnailWidth.toFloat() / thumbnailHeight.toFloat()
            val w = source.width
            val h = source.height
            val thumbnailAspectRatio = w.toFloat() / h
            var sourceLeft = 0
            var sourceTop = 0
            var sourceRight = 0
            var sourceBottom = 0

            // Crop left and right of image to fit the desired aspect ratio.
            if (thumbnailAspectRatio > destinationAspectRatio) {
                val desiredImageWidth = (h * destinationAspectRatio).toInt()
                sourceLeft = (source.width - desiredImageWidth) / 2
                sourceRight = sourceLeft + desiredImageWidth
                sourceTop = 0
                sourceBottom = source.height
                // Crop top and bottom of image to fit the desired aspect ratio
            } else {
                val desiredImageHeight = (w / destinationAspectRatio).toInt()
                sourceLeft = 0
                sourceRight = source.width
                sourceTop = (source.height - desiredImageHeight) / 2
                sourceBottom = sourceTop + desiredImageHeight
            }

            // Create a Rect the represents the valid "portion" of the source bitmap.
            val sourceBounds = Rect(sourceLeft, sourceTop, sourceRight, sourceBottom)
            // The crop is scaled to fill the whole thumbnail.
            val destBounds = Rect(0, 0, thumbnailWidth, thumbnailHeight)
            val clipBounds = RectF(destBounds)
            // Clear the canvas first.
            canvas.drawARGB(0, 0, 0, 0)
            val paint = Paint()
            // Antialias
            paint.isAntiAlias = true
            // Draw a rounded rectangle that will be used as the clipping mask.
            paint.color = ContextCompat.getColor(context, R.color.rounded_corner_color)
            // Under SRC_IN only this mask's alpha matters, because its colour is replaced by the
            // source pixels. Antialiased corners keep partial alpha.
            canvas.drawRoundRect(clipBounds, cornerRadius, cornerRadius, paint)
            // Set the transfer mode to src in
            paint.xfermode = PorterDuffXfermode(SRC_IN)
            // Draw the bitmap using the clipping mask that's already on the canvas.
            canvas.drawBitmap(source, sourceBounds, destBounds, paint)
        }
        return bitmap
    }

    /**
     * Does nothing for a non-Activity context or when no view has focus, because the window token
     * comes from the focused view.
     */
    @JvmStatic
    fun hideKeyboard(context: Context?) {
        if (context is Activity) {
            val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val currentFocus = context.currentFocus
            if (currentFocus != null) {
                inputMethodManager.hideSoftInputFromWindow(currentFocus.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }

    /**
     * Hides the keyboard shown for the focused view of [window] (a dialog's window), or else of the
     * activity.
     */
    @JvmStatic
    fun hideKeyboard(context: Context?, window: Window?) {
        val focus = window?.currentFocus
        if (context != null && focus != null) {
            val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(focus.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        } else {
            hideKeyboard(context)
        }
    }

    /**
     * A copy of [source] with its corners rounded by [cornerRadius] pixels, or null if no bitmap
     * could be made.
     */
    @JvmStatic
    fun roundBitmap(source: Bitmap, cornerRadius: Float): Bitmap? {
        val bitmap = createBlankBitmap(source.width, source.height) ?: return null
        val canvas = Canvas(bitmap)
        val paint = Paint()
        paint.isAntiAlias = true
        canvas.drawRoundRect(RectF(0f, 0f, source.width.toFloat(), source.height.toFloat()), cornerRadius, cornerRadius, paint)
        paint.xfermode = PorterDuffXfermode(SRC_IN)
        canvas.drawBitmap(source, 0f, 0f, paint)
        return bitmap
    }

    /**
     * Pass null to stop reporting.
     */
    fun setErrorReporter(reporter: AnalyticsService?) {
        errorReporter = reporter
    }
}
