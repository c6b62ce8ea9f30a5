/*
 * A ViewPager for pages of zoomable images. It lets an ImageViewTouch under a drag decide whether
 * it still scrolls before the pager takes over, and it treats an IllegalArgumentException during
 * touch interception as no interception. Every constructor ends in the three-argument one, which
 * registers a PagerListenerAdapter bound to this pager. Static accessors give other code access to
 * the remembered last position.
 */
package com.mirodex.melvolin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import e.n.b.DefaultConstructorMarker;
import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public final class PhotoViewFixViewPager extends ViewPager {

    /**
     * Starts from whatever e() returns when the pager is built, and only setLastPosition writes it
     * afterwards.
     */
    private int lastPosition = e();
    private PagerListener pagerListener;

    public static final void readPagerListener(PhotoViewFixViewPager pager) {
        PagerListener pagerListener = pager.pagerListener;
    }

    public static final int getLastPosition(PhotoViewFixViewPager pager) {
        return pager.lastPosition;
    }

    public static final void setLastPosition(PhotoViewFixViewPager pager, int position) {
        pager.lastPosition = position;
    }

    // A zoomable image gets to scroll itself before the pager takes the drag.
    @Override
    protected boolean canScroll(View view, boolean z, int i, int i2, int i3) {
        return view instanceof ImageViewTouch ? ((ImageViewTouch) view).a(i) : super.canScroll(view, z, i, i2, i3);
    }

    // An IllegalArgumentException from the pager's touch handling is ignored.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException unused) {
            // Returning false leaves the event with the child views, so the pager does not take
            // over the gesture that threw.
            return false;
        }
    }

    public PhotoViewFixViewPager(Context context) {
        this(context, null, 0, 6, null);
    }

    public PhotoViewFixViewPager(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public PhotoViewFixViewPager(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet);
        // All the other constructors delegate here, so the adapter is registered however the pager
        // is built.
        a(new PagerListenerAdapter(this));
    }

    public PhotoViewFixViewPager(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker marker) {
        // Bits in the mask pick defaults: bit 2 replaces the attribute set with null, and bit 4
        // replaces the int with 0. The one-argument constructor passes 6, so both take defaults,
        // and the two-argument constructor passes 4, so only the int does.
        this(context, (i2 & 2) != 0 ? (AttributeSet) null : attributeSet, (i2 & 4) != 0 ? 0 : i);
    }
}
