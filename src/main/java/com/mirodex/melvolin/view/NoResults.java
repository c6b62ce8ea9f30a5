/*
 * Empty-state layout that inflates no_results and can override its message and action text from
 * XML attributes. Index 1 of the NO_RESULTS styleable sets the message and index 0 sets the action
 * label. Callers can later replace the action text and attach a click handler.
 */
package com.mirodex.melvolin.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mirodex.melvolin.R;

import res.Styleables;

import util.ClickListeners;

public final class NoResults extends ConstraintLayout {
    public TextView actionTextView;
    public TextView textView;
    public View rootView;

    public final void setActionClickListener(ClickListeners.ActionClickListener clickListener) {
        this.actionTextView.setOnClickListener(clickListener);
    }

    public final void setActionText(Spanned spanned) {
        this.actionTextView.setText(spanned);
    }

    /**
     * Attributes are read only when attributeSet is non-null; without them the layout's own text
     * stays, and the action view keeps its layout visibility.
     */
    public NoResults(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        LayoutInflater from = LayoutInflater.from(context);
        boolean actionEmpty = true;
        View inflate = from.inflate(R.layout.no_results, this, true);
        this.rootView = inflate;
        View findViewById = inflate.findViewById(R.id.no_results_image);
        ImageView imageView = (ImageView) findViewById;
        View findViewById2 = this.rootView.findViewById(R.id.no_results_text);
        this.textView = (TextView) findViewById2;
        View findViewById3 = this.rootView.findViewById(R.id.no_results_action);
        this.actionTextView = (TextView) findViewById3;
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, Styleables.NO_RESULTS, defStyleAttr, 0);
            // A null or empty message keeps the text defined in the layout.
            String string = obtainStyledAttributes.getString(1);
            boolean textEmpty = true;
            if (!(string == null || string.length() == 0)) {
                textEmpty = false;
            }
            if (!textEmpty) {
                this.textView.setText(string);
            }
            // A missing or empty action label hides the action view with GONE. setActionText does
            // not make it visible again.
            String string2 = obtainStyledAttributes.getString(0);
            if (string2 != null && string2.length() != 0) {
                actionEmpty = false;
            }
            if (!actionEmpty) {
                this.actionTextView.setText(string2);
            } else {
                this.actionTextView.setVisibility(View.GONE);
            }
            // Returns the TypedArray to the framework's pool; the values must already be read at
            // this point.
            obtainStyledAttributes.recycle();
        }
    }

    public NoResults(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }
}
