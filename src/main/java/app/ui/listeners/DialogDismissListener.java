/*
 * Dismisses the ButtonDialog given at construction when a button is clicked, ignoring which dialog
 * interface and button index the click reports.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import app.dialog.ButtonDialog;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final ButtonDialog dialog;

    public DialogDismissListener(ButtonDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialog.dismiss();
    }
}
