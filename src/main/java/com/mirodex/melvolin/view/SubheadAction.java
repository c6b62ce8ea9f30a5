/*
 * Header row with a title and an optional action button, both inflated from subhead_action. When
 * XML attributes are present, the constructor sets the title, which is uppercased by default,
 * along with its text size and the button label; it hides the button when there is no usable
 * label. The setters change the title and its color, or attach a click handler to the button,
 * after construction.
 */
package com.mirodex.melvolin.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mirodex.melvolin.R;

import java.util.Locale;

import r4.h_2;

import res.Styleables;

import util.ClickListeners;

public final class SubheadAction extends ConstraintLayout {
    public final TextView titleView;
    public final Button actionButton;

    public final void setClickListener(ClickListeners.ActionClickListener clickListener) {
        this.actionButton.setOnClickListener(clickListener);
    }

    /**
     * Sets the text exactly as given; unlike the XML title, it is not uppercased.
     */
    public final void setText(String input) {
        TextView textView = this.titleView;
        textView.setText(input);
    }

    public final void setTextColor(int color) {
        this.titleView.setTextColor(color);
    }

    public SubheadAction(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        LayoutInflater from = LayoutInflater.from(context);
        View inflate = from.inflate(R.layout.subhead_action, this, true);
        this.titleView = (TextView) inflate.findViewById(R.id.subhead_action_title);
        this.actionButton = (Button) inflate.findViewById(R.id.subhead_action_button);
        // Without attributes, the title, its size and the button's visibility all keep their
        // layout defaults.
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, Styleables.SUBHEAD_ACTION, defStyleAttr, 0);
            if (obtainStyledAttributes != null) {
                // Index 4 turns uppercasing on or off and defaults to true. The default locale is
                // used, so the result depends on the device language, and a null title stays null.
                boolean uppercase = obtainStyledAttributes.getBoolean(4, true);
                String title = obtainStyledAttributes.getString(1);
                TextView textView = this.titleView;
                if (uppercase) {
                    if (title != null) {
                        Locale locale = Locale.getDefault();
                        title = title.toUpperCase(locale);
                    } else {
                        title = null;
                    }
                }
                textView.setText(title);
                // Index 0 gives the size in pixels. The fallback is 16sp converted through the
                // display metrics, so with a scaled density of 2.0 it becomes 32px.
                this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, obtainStyledAttributes.getDimension(0,
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16.0f, getResources().getDisplayMetrics())));
                String string = obtainStyledAttributes.getString(2);
                // A null label, or one for which h_2.E returns true, hides the button with GONE;
                // any other label is shown on a visible button.
                if (!(string == null || h_2.E(string))) {
                    this.actionButton.setText(string);
                    this.actionButton.setVisibility(View.VISIBLE);
                } else {
                    this.actionButton.setVisibility(View.GONE);
                }
                obtainStyledAttributes.recycle();
            }
        }
    }

    public SubheadAction(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }
}
