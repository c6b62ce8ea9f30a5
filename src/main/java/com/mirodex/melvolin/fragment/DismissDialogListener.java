/*
 * Dialog click listener that dismisses the ButtonDialog given to its constructor, ignoring the
 * DialogInterface and button index passed to onClick.
 */
package com.mirodex.melvolin.fragment;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

import app.dialog.ButtonDialog;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    public final ButtonDialog dialog;

    public DismissDialogListener(@NonNull final ButtonDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        this.dialog.dismiss();
    }
}
