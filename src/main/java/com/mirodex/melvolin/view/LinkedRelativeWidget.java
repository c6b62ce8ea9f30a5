/*
 * Custom layout that shows one linked relationship and lets the user remove it. The constructor
 * inflates linked_relative_widget and caches its child views. bind then copies the relationship
 * into those views, routes the action button to an unlink confirmation dialog, and can attach a
 * year-married editor that reports each edit through a callback. Its last step sets the button,
 * pending label and editor for one of three states: pending, editable or read-only.
 * setLinkListener and bind both write the button's click listener, so whichever runs last decides
 * what a click does.
 */
package com.mirodex.melvolin.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.mirodex.melvolin.R;
import com.mirodex.melvolin.model.Relationship;

import dialog.AlertDialogBuilder;
import dialog.UnlinkClickListener;

import io.embrace.android.embracesdk.ViewSwazzledHooks;

import j4.l_2;

import util.HtmlUtils;

import z3.i_2;

/**
 * A custom view for displaying {@link Relationship}
 */
public final class LinkedRelativeWidget extends ConstraintLayout {

    public View rootView;
    public TextView memorialNameView;
    public TextView birthYearView;
    public TextView deathYearView;
    public TextView memorialIdView;
    public com.mirodex.melvolin.model.Relationship relationship;
    public Group dataGroup;
    public ImageButton linkActionButton;
    public View.OnClickListener linkListener;
    public l_2<? super com.mirodex.melvolin.model.Relationship, ? extends Object> unlinkCallback;
    public TextView pendingEditView;
    public Group yearMarriedGroup;
    public TextView yearMarriedEdit;
    /**
     * Holds the watcher from the latest bind so the next bind can detach it first; without this,
     * watchers would pile up on the same field.
     */
    private TextWatcher yearMarriedWatcher;

    /**
     * Bit 4 of mask forces the year-married row off. For example, mask 4 hides it whatever
     * showYearMarried says, while mask 0 passes the caller's value through. bind is always given
     * null as its year callback here.
     */
    public static void bindWithDefaults(LinkedRelativeWidget linkedRelativeWidget, com.mirodex.melvolin.model.Relationship relationship, boolean showAsPending, boolean showYearMarried, l_2 onGetYearChanged, int mask) {
        linkedRelativeWidget.bind(relationship, showAsPending, (mask & 4) != 0 ? false : showYearMarried, null);
    }

    public final com.mirodex.melvolin.model.Relationship getRelationship() {
        return this.relationship;
    }

    /**
     * Fills the views only when relationship is non-null, but the closing state block always runs,
     * so a null relationship only updates the button, pending label and editor.
     */
    public final void bind(com.mirodex.melvolin.model.Relationship relationship, boolean showAsPending, boolean showYearMarried, l_2<? super String, i_2> onGetYearChanged) {
        if (relationship != null) {
            this.relationship = relationship;
            TextView textView = this.memorialNameView;
            // The formatted name is passed through HtmlUtils.fromHtml before display rather than
            // set as a raw string.
            CharSequence decodeHTML = HtmlUtils.fromHtml(relationship.getFormattedName());
            textView.setText(decodeHTML);
            this.memorialIdView.setText(String.valueOf(relationship.getMemorialId()));
            // A year of 0 means unknown: birth year 0 shows the memorial_detail_date_unknown
            // string, while 1890 shows "1890". The death year below follows the same rule.
            this.birthYearView.setText(relationship.getBirthYear() == 0 ? getContext().getString(R.string.memorial_detail_date_unknown) : String.valueOf(relationship.getBirthYear()));
            this.deathYearView.setText(relationship.getDeathYear() == 0 ? getContext().getString(R.string.memorial_detail_date_unknown) : String.valueOf(relationship.getDeathYear()));
            this.dataGroup.setVisibility(View.VISIBLE);
            this.linkActionButton.setVisibility(View.VISIBLE);
            this.linkActionButton.setImageResource(R.drawable.action_unlink_small);
            // Replaces any listener installed by setLinkListener, so once a non-null relationship
            // is bound, a click asks to unlink instead of calling linkListener.
            this.linkActionButton.setOnClickListener(new View.OnClickListener() {

                public final void confirmUnlink() {
                    LinkedRelativeWidget linkedRelativeWidget = LinkedRelativeWidget.this;
                    Context context = linkedRelativeWidget.getContext();
                    // Only the OK button reaches UnlinkClickListener, which is handed this widget;
                    // Cancel has no listener attached.
                    new AlertDialogBuilder(context).setMessage(
                            "Are you sure you want to remove this relationship?").setPositiveButton(R.string.action_ok, new UnlinkClickListener(linkedRelativeWidget)).setNegativeButton(R.string.action_cancel, null).show();
                }

                @Override
                public void onClick(View view) {
                    // Lets the Embrace SDK record the click before the confirmation dialog opens.
                    ViewSwazzledHooks.OnClickListener._preOnClick(this
                            , view);
                    confirmUnlink();
                }
            });
            if (showYearMarried) {
                this.yearMarriedGroup.setVisibility(View.VISIBLE);
                // The old watcher is detached before setText so that filling in the stored year
                // doesn't fire the previous bind's callback.
                this.yearMarriedEdit.removeTextChangedListener(this.yearMarriedWatcher);
                // The field is set only for a non-null, non-zero year. With null or 0 the field
                // keeps whatever text it already had, including text from an earlier bind.
                if (!(relationship.getYearMarried() == null)) {
                    Integer year = relationship.getYearMarried();
                    if (year == null || year.intValue() != 0) {
                        this.yearMarriedEdit.setText(String.valueOf(relationship.getYearMarried()));
                    }
                }
                // The watcher is attached after the text is filled in, so the callback only hears
                // edits made later.
                this.yearMarriedEdit.addTextChangedListener(this.yearMarriedWatcher = new TextWatcher() {

                    @Override
                    public void afterTextChanged(Editable editable) {
                        String str;
                        // "Not set" only feeds the log line; the callback below still receives
                        // null in that case.
                        if (editable == null || (str = editable.toString()) == null) {
                            str = "Not set";
                        }
                        Log.i("LRW", str);
                        l_2 callback = onGetYearChanged;
                        if (callback != null) {
                            // Forwards the raw text, which is an empty string when the user clears
                            // the field.
                            callback.b(editable != null ? editable.toString() : null);
                        }
                    }

                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    }
                });
            }
        }
        // Pending takes priority over editability. INVISIBLE keeps the button's space in the
        // layout, unlike GONE in the read-only case.
        if (showAsPending) {
            this.linkActionButton.setVisibility(View.INVISIBLE);
            this.linkActionButton.setEnabled(false);
            this.pendingEditView.setVisibility(View.VISIBLE);
            this.yearMarriedEdit.setEnabled(false);
        } else if (relationship == null || relationship.isEditable()) {
            this.linkActionButton.setVisibility(View.VISIBLE);
            this.linkActionButton.setEnabled(true);
            this.pendingEditView.setVisibility(View.GONE);
            this.yearMarriedEdit.setEnabled(true);
        } else {
            this.linkActionButton.setVisibility(View.GONE);
            this.yearMarriedEdit.setEnabled(false);
        }
    }

    /**
     * Stores the listener and puts it on the button; a later bind with a non-null relationship
     * overwrites the button's listener again.
     */
    public final void setLinkListener(View.OnClickListener clickListener) {
        this.linkListener = clickListener;
        this.linkActionButton.setOnClickListener(clickListener);
    }

    public final void setUnlinkCallback(l_2<? super com.mirodex.melvolin.model.Relationship, ? extends Object> unlinkCallback) {
        this.unlinkCallback = unlinkCallback;
    }

    public LinkedRelativeWidget(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Each looked-up id must exist in the layout with the cast type. A wrong type throws
     * ClassCastException here, and a missing id leaves a null field that fails later in bind.
     */
    public LinkedRelativeWidget(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        View inflate = LayoutInflater.from(context).inflate(R.layout.linked_relative_widget, this, true);
        this.rootView = inflate;
        View findViewById = inflate.findViewById(R.id.linked_memorial_name);
        this.memorialNameView = (TextView) findViewById;
        View findViewById2 = this.rootView.findViewById(R.id.linked_memorial_birth_year);
        this.birthYearView = (TextView) findViewById2;
        View findViewById3 = this.rootView.findViewById(R.id.linked_memorial_death_year);
        this.deathYearView = (TextView) findViewById3;
        View findViewById4 = this.rootView.findViewById(R.id.linked_memorial_id);
        this.memorialIdView = (TextView) findViewById4;
        View findViewById5 = this.rootView.findViewById(R.id.group_data);
        this.dataGroup = (Group) findViewById5;
        View findViewById6 = this.rootView.findViewById(R.id.link_action_button);
        this.linkActionButton = (ImageButton) findViewById6;
        View findViewById7 = this.rootView.findViewById(R.id.relationship_pending_edit);
        this.pendingEditView = (TextView) findViewById7;
        View findViewById8 = this.rootView.findViewById(R.id.group_year_married);
        this.yearMarriedGroup = (Group) findViewById8;
        View findViewById9 = this.rootView.findViewById(R.id.edit_text_year_married);
        this.yearMarriedEdit = (TextView) findViewById9;
    }
}
