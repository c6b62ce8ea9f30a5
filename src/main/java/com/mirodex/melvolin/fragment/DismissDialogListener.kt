/*
 * Dismisses the ButtonDialog given at construction on any button click, ignoring the dialog
 * interface and button index that onClick receives.
 */
package com.mirodex.melvolin.fragment

import android.content.DialogInterface
import app.dialog.ButtonDialog

class DismissDialogListener(private val dialog: ButtonDialog) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        this.dialog.dismiss()
    }
}
