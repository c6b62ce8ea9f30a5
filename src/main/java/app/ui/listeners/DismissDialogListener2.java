/*
 * Dialog button listener that closes the one ButtonDialog given at construction, whichever dialog
 * or button reported the click.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import app.dialog.ButtonDialog;

public final class DismissDialogListener2 implements DialogInterface.OnClickListener {
    public final ButtonDialog dialog;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.dialog.dismiss();
    }

    public DismissDialogListener2(ButtonDialog dialog) {
        this.dialog = dialog;
    }
}
