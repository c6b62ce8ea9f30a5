/*
 * Detects whether the soft keyboard is showing by watching layout passes of the activity's content
 * view, and reports each change of that state to a callback. The constructor builds the layout
 * listener, registers itself with the lifecycle and attaches the listener at once. On pause the
 * listener is detached again, and the lifecycle adapter routes that pause event here.
 */
package com.mirodex.melvolin.keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * This will make sure the lifecycleOwner listens to pause callbacks.
 * When this is paused, the globalLayoutListener will be removed from the
 * activity.
 */
public final class KeyboardDisplayListener implements LifecycleObserver {

    public final Activity activity;

    public final Function1<Boolean, Unit> onVisibilityChanged;

    public final LifecycleOwner lifecycleOwner;

    public final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    public KeyboardDisplayListener(
        Activity activity,
        LifecycleOwner lifecycleOwner,
        Function1<? super Boolean, Unit> onVisibilityChanged
    ) {
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
        // An unchecked cast is allowed here because the callback only ever receives Boolean
        // values.
        this.onVisibilityChanged = (Function1<Boolean, Unit>) onVisibilityChanged;
        this.globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts false, so the callback first runs on the first pass that finds the keyboard
            // shown, then on each later switch, and never for repeated equal results.
            private boolean keyboardVisible;

            @Override public void onGlobalLayout() {
                // The keyboard counts as shown when it hides more than 15% of the root view's height
                Activity host = KeyboardDisplayListener.this.activity;
                Rect visibleFrame = new Rect();
                ViewGroup content = (ViewGroup) host.findViewById(android.R.id.content);
                View root = content.getChildAt(0);
                root.getWindowVisibleDisplayFrame(visibleFrame);
                int[] location = new int[2];
                root.getLocationOnScreen(location);
                int rootHeight = root.getRootView().getHeight();
                // The window height not covered by the visible frame, minus the root's top offset:
                // with rootHeight 2000, frame height 1200 and top 0 this is 800, above the 300
                // threshold (15%), so visible is true.
                double hiddenHeight = rootHeight - visibleFrame.height() - location[1];
                boolean visible = hiddenHeight > (double) rootHeight * 0.15;
                if (visible != keyboardVisible) {
                    KeyboardDisplayListener.this.onVisibilityChanged.invoke(visible);
                    keyboardVisible = visible;
                }
            }
        };

        // The content view must already have a first child, so the layout has to be set before
        // construction; otherwise getChildAt(0) yields null and the call fails.
        KeyboardDisplayListener.this.lifecycleOwner.getLifecycle().addObserver(this);
        ((ViewGroup) KeyboardDisplayListener.this.activity.findViewById(android.R.id.content)).getChildAt(0).getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void onLifecyclePause() {
        ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0).getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
    }
}
