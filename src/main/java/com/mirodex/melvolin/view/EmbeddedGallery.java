/*
 * Inflates a gallery layout into this constraint layout and keeps references to its pager, page
 * indicator, first-photo prompt and see-more parts. The constructor fills these fields, and
 * getAdapter and setAdapter both read the pager field. setAdapter sets the pager's adapter and
 * then either hides the indicator or links it to the pager through a mediator that uses the no-op
 * tab configurator.
 */
package com.mirodex.melvolin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;

import com.mirodex.melvolin.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.cemetery.ui.TouchImageAdapter;

import kotlin.jvm.internal.Intrinsics;

/**
 * A photo gallery with a page indicator and a prompt for taking the first photo.
 */
public final class EmbeddedGallery extends ConstraintLayout {
    public Group firstPhotoGroup;
    public TabLayout tabIndicator;
    public View rootView;
    public Group seeMoreGroup;
    public ImageView firstPhotoIcon;
    public ImageButton seeMoreButton;
    public Group pagerGroup;
    public ViewPager2 viewPager;
    public TextView firstPhotoText;

    /** The pager's adapter, or null before one is set. */
    public final TouchImageAdapter getAdapter() {
        // The cast fails with ClassCastException if the pager holds an adapter of another type.
        return (TouchImageAdapter) viewPager.getAdapter();
    }

    /**
     * Set the adapter for the pager.
     *
     * @param adapter Pager's adapter
     */
    public final void setAdapter(TouchImageAdapter adapter) {
        viewPager.setAdapter(adapter);
        // With zero or one item there is nothing to page through, so the indicator leaves the
        // layout. For example, 1 item gives GONE and 3 items give three tabs. The adapter must be
        // non-null, because the pager takes it before getItemCount is called.
        if ((adapter.getItemCount() <= 1)) {
            tabIndicator.setVisibility(View.GONE);
        } else {
            // attach() adds one tab per page and keeps the selected tab in step with the pager.
            new TabLayoutMediator(tabIndicator, viewPager, NoOpTabConfigurator.NO_OP).attach();
        }
    }

    public EmbeddedGallery(Context context, AttributeSet attributeSet) {
        // Passing 0 applies no default style attribute beyond the XML attributes.
        this(context, attributeSet, 0);
    }

    public EmbeddedGallery(Context context, AttributeSet attributeSet, int defaultStyle) {
        super(context, attributeSet, defaultStyle);
        // With attachToRoot true the inflated views are added under this view and this view is
        // returned, so the lookups below search those children.
        rootView = LayoutInflater.from(context).inflate(R.layout.embedded_gallery, this, true);
        View findViewById = rootView.findViewById(R.id.view_pager);
        // A layout that lacks an id fails here with this expression in the message, instead of
        // failing later.
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "mRootView.findViewById(R.id.view_pager)");
        viewPager = (ViewPager2) findViewById;
        findViewById = rootView.findViewById(R.id.see_more_button);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "mRootView.findViewById(R.id.see_more_button)");
        seeMoreButton = (ImageButton) findViewById;
        findViewById = rootView.findViewById(R.id.tab_indicator);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "mRootView.findViewById(R.id.tab_indicator)");
        tabIndicator = (TabLayout) findViewById;
        findViewById = rootView.findViewById(R.id.take_first_photo_icon);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "mRootView.findViewById(R.id.take_first_photo_icon)");
        firstPhotoIcon = (ImageView) findViewById;
        findViewById = rootView.findViewById(R.id.take_first_photo_text);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "mRootView.findViewById(R.id.take_first_photo_text)");
        firstPhotoText = (TextView) findViewById;
        findViewById = rootView.findViewById(R.id.pager_group);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "mRootView.findViewById(R.id.pager_group)");
        pagerGroup = (Group) findViewById;
        findViewById = rootView.findViewById(R.id.first_photo_group);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "mRootView.findViewById(R.id.first_photo_group)");
        firstPhotoGroup = (Group) findViewById;
        findViewById = rootView.findViewById(R.id.see_more_group);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "mRootView.findViewById(R.id.see_more_group)");
        seeMoreGroup = (Group) findViewById;
    }
}
