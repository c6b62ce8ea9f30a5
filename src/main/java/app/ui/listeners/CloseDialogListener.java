/*
 * Provides one shared listener, instance, that dismisses whichever dialog delivered the click. A
 * single object therefore serves every dialog that uses it.
 */
package app.ui.listeners;

import android.content.DialogInterface;

/**
 * Dismisses the dialog whose button was pressed
 */
public final class CloseDialogListener implements DialogInterface.OnClickListener {
    public static final CloseDialogListener instance = new CloseDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
