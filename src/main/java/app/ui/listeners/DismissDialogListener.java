package app.ui.listeners;

import android.content.DialogInterface;

import app.dialog.ButtonDialog;

/**
 * A {@link DialogInterface.OnClickListener} for use in dialogs which simply closes the parent dialog.
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {

    public final ButtonDialog dialog;

    /**
     * Ignores which button was pressed and the interface passed in. It always dismisses the dialog
     * given at construction.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int which){
        dialog.dismiss();
    }

    public DismissDialogListener(ButtonDialog dialog) {
        this.dialog = dialog;
    }

}
