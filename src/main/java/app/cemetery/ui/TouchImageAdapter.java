/*
 * Base for lists of zoomable images. Subclasses supply the item count and the binding, while this
 * class inflates each page and builds holders that share one Picasso instance. Each holder routes
 * touches so that multi-finger and two-way panning gestures stay with the image instead of the
 * scrolling parent. Holders load images with optional cache bypass, and a progress indicator shows
 * until Picasso reports success or failure.
 */
package app.cemetery.ui;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.ViewUtils;
import com.mirodex.melvolin.R;
import com.ortiz.touchview.TouchImageView;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import kotlin.jvm.internal.Intrinsics;

public abstract class TouchImageAdapter extends RecyclerView.Adapter<TouchImageAdapter.TouchImageViewHolder> {
    @NotNull
    public Picasso picasso;

    public TouchImageAdapter() {
        Picasso pic = Picasso.get();
        Intrinsics.checkExpressionValueIsNotNull(pic, "Picasso.get()");
        picasso = pic;
    }

    @NotNull
    public TouchImageAdapter.TouchImageViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        if (parent == null) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            throw null;
        }
        View touchImageView = ViewUtils.inflateView(parent, R.layout.item_touch_image, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(touchImageView, "touchImageView");
        // The parent is passed in so the holder can stop it from intercepting touches while the
        // image handles a gesture.
        TouchImageViewHolder holder = new TouchImageViewHolder(touchImageView, parent, picasso);
        return holder;
    }

    public static final class TouchImageViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        public final TouchImageView touchImageView;
        @NotNull
        public final ProgressBar loadingIndicator;
        @NotNull
        public final Picasso picasso;

        public TouchImageViewHolder(@NotNull View view, @NotNull final ViewGroup parent, @NotNull final Picasso picasso) {
            super(view);
            if (picasso == null) {
                Intrinsics.checkNotNullParameter(picasso, "picasso");
                throw null;
            }
            this.picasso = picasso;
            View child = view.findViewById(R.id.image_touch_view);
            Intrinsics.checkExpressionValueIsNotNull(child, "view.findViewById(R.id.image_touch_view)");
            this.touchImageView = (TouchImageView) child;
            child = view.findViewById(R.id.image_loading);
            Intrinsics.checkExpressionValueIsNotNull(child, "view.findViewById(R.id.image_loading)");
            this.loadingIndicator = (ProgressBar) child;
            final TouchImageViewHolder holder = this;
            // Keeps the parent from intercepting gestures while the image is being zoomed or panned.
            this.touchImageView.setOnTouchListener((View.OnTouchListener) (new View.OnTouchListener() {
                public final boolean onTouch(View v, MotionEvent event) {
                    // Returning true consumes the event, so TouchImageView's own touch handling is
                    // skipped; the image only gets events for which this listener returns false.
                    boolean result = true;

                    Intrinsics.checkExpressionValueIsNotNull(event, "event");
                    TouchImageView touchImageView = holder.touchImageView;
                    // v is the touchImageView itself, since that is where the listener is set, so
                    // the second test asks whether the image can scroll both right and left.
                    if (event.getPointerCount() >= 2
                            || v.canScrollHorizontally(1) && touchImageView.canScrollHorizontally(-1)) {
                        // getAction keeps pointer-index bits, so second-finger down and up events
                        // and cancel match no case and return true without changing the parent's
                        // intercept flag.
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                            case MotionEvent.ACTION_MOVE:
                                // On down and move, the parent is told not to intercept, and
                                // returning false lets the image zoom or pan.
                                parent.requestDisallowInterceptTouchEvent(true);
                                result = false;
                                break;
                            case MotionEvent.ACTION_UP:
                                // Lifting the finger hands interception back to the parent; the
                                // event itself is consumed, since result stays true.
                                parent.requestDisallowInterceptTouchEvent(false);
                        }
                    }

                    return result;
                }
            }));
        }

        // Uses false for each flag whose bit is set in mask.
        public static void loadImage$default(TouchImageViewHolder touchImageViewHolder, String url, boolean skipMemory, boolean skipDisk, int mask) {
            // For example, mask 6 clears both flags and loads with both caches, while mask 2
            // clears only skipMemory; other bits are ignored.
            if ((mask & 2) != 0) {
                skipMemory = false;
            }

            if ((mask & 4) != 0) {
                skipDisk = false;
            }

            touchImageViewHolder.loadImage(url, skipMemory, skipDisk);
        }

        public final void loadImage(@Nullable final String url, boolean skipMemory, boolean skipDisk) {
            // 0 is View.VISIBLE. The indicator stays up until one of the callbacks below hides it
            // with 8, which is View.GONE.
            this.loadingIndicator.setVisibility(0);

            RequestCreator requestCreator = this.picasso.load(url);
            if (skipMemory) {
                // MemoryPolicy.NO_CACHE skips the in-memory cache lookup for this request.
                requestCreator.memoryPolicy(MemoryPolicy.NO_CACHE);
            }

            if (skipDisk) {
                // NetworkPolicy.NO_CACHE skips the disk cache, so the image is fetched from the
                // network.
                requestCreator.networkPolicy(NetworkPolicy.NO_CACHE);
            }

            // On failure, the no-photo drawable is shown in place of the image.
            requestCreator.error(R.drawable.no_photo_thumbnail);
            requestCreator.into(this.touchImageView, new Callback() {
                @Override
                public void onSuccess() {
                    loadingIndicator.setVisibility(8);
                }

                @Override
                public void onError(Exception exception) {
                    loadingIndicator.setVisibility(8);
                    // The URL, or a fixed text when it is null, is logged first. Then the
                    // exception message is logged with the stack trace, or a fallback message
                    // naming the URL if the exception has no message.
                    String rest = url != null ? url : "URL unknown";
                    Log.e("IMG", rest);
                    String message = exception != null ? exception.getMessage() : null;
                    if (message == null) {
                        message = "Error loading image " + url;
                    }
                    Log.e("IMG", message, exception);
                }
            });
        }
    }

}
