package com.mirodex.melvolin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mirodex.melvolin.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Display a relative as relation type and a name.
 *
 */
public final class RelativeWidget extends ConstraintLayout {
    public View rootView;
    public TextView relationTypeView;
    public TextView relationNameView;

    /**
     * Create a relative widget.
     *
     * @param context the context on which a relative widget is to be created
     */
    public RelativeWidget(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Create a relative widget.
     *
     * @param context      the context on which a relative widget is to be created
     * @param defaultStyle the default style to apply to this view.
     *                     If 0, no default style will be applied.
     */
    public RelativeWidget(Context context, AttributeSet attributeSet, int defaultStyle) {
        super(context, attributeSet, defaultStyle);
        // With attachToRoot true, the layout's children go into this view and inflate returns this
        // view itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.widget_relative, this, true);
        View findViewById = rootView.findViewById(R.id.tvRelationType);
        // Fails at construction, naming the id, if the layout has no such view.
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "mRootView.findViewById(R.id.tvRelationType)");
        // The cast throws if the view with this id is not a TextView.
        relationTypeView = (TextView) findViewById;
        findViewById = rootView.findViewById(R.id.tvRelationName);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "mRootView.findViewById(R.id.tvRelationName)");
        relationNameView = (TextView) findViewById;
    }
}
