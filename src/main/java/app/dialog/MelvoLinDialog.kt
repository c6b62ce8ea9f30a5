package app.dialog

import android.content.Context
import android.content.DialogInterface

/**
 * What a [melvoLinDialog] block sets; null texts leave that part of the dialog out.
 */
class MelvoLinDialogBuilder {
    var titleText: CharSequence? = null
    var messageText: CharSequence? = null
    var positiveText: CharSequence? = null
    var positiveListener: DialogInterface.OnClickListener? = null
    var negativeText: CharSequence? = null
    var negativeListener: DialogInterface.OnClickListener? = null
}

/**
 * Builds a [ButtonDialog] from the block; the caller shows it.
 */
fun Context.melvoLinDialog(block: MelvoLinDialogBuilder.() -> Unit): ButtonDialog {
    val builder = MelvoLinDialogBuilder().apply(block)
    val dialog = ButtonDialog(this)
    dialog.setTitle(builder.titleText)
    dialog.setMessage(builder.messageText)
    builder.positiveText?.let { dialog.setButton(DialogInterface.BUTTON_POSITIVE, it, builder.positiveListener) }
    builder.negativeText?.let { dialog.setButton(DialogInterface.BUTTON_NEGATIVE, it, builder.negativeListener) }
    return dialog
}
