/*
 * Button listener that closes the ButtonDialog it was built with.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import app.dialog.ButtonDialog;

/**
 * An Listener to close a dialog.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {

    public final ButtonDialog buttonDialog;

    public DismissClickListener(ButtonDialog buttonDialog) {
        this.buttonDialog = buttonDialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        // Closes the stored ButtonDialog; the dialog and id arguments are ignored.
        buttonDialog.dismiss();
    }
}
