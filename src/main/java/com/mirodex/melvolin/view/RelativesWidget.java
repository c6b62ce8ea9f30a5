package com.mirodex.melvolin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mirodex.melvolin.R;
import com.mirodex.melvolin.model.Relationship;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

/**
 * Display a list of relatives.
 *
 */
public final class RelativesWidget extends ConstraintLayout {
    public View rootView;
    public LinearLayout relativeList;

    /**
     * Create a relatives widget.
     *
     * @param context the context on which a relative is to be created
     */
    public RelativesWidget(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Create a relatives widget.
     *
     * @param context      the context on which a relative widget is to be created
     * @param defaultStyle the default style to apply to this view.
     *                     If 0, no default style will be applied.
     */
    public RelativesWidget(Context context, AttributeSet attributeSet, int defaultStyle) {
        super(context, attributeSet, defaultStyle);
        // With attachToRoot true, inflate adds the layout's children here and returns this view.
        rootView = LayoutInflater.from(context).inflate(R.layout.widget_relatives, this, true);
        View findViewById = rootView.findViewById(R.id.llRelativeList);
        // Fails at construction, naming the id, if the layout lacks the list.
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "mRootView.findViewById(R.id.llRelativeList)");
        relativeList = (LinearLayout) findViewById;
    }

    /**
     * Shows one row per relationship (type and name); a click on a row runs the listener the
     * factory makes for that relationship.
     */
    public final void bindRelationships(List<Relationship> relationships, Function1<? super Relationship, ? extends View.OnClickListener> listenerFactory) {
        relativeList.removeAllViews();
        for (Relationship relationship : relationships) {
            RelativeWidget row = new RelativeWidget(getContext(), null);
            row.relationTypeView.setText(relationship.getRelationshipType());
            row.relationNameView.setText(app.support.TextUtils.fromHtmlText(relationship.getFormattedName()));
            row.setOnClickListener(listenerFactory.invoke(relationship));
            relativeList.addView(row);
        }
    }
}
