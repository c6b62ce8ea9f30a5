/*
 * Builds a custom alert dialog from fields set before it is shown: title and message are parsed as
 * HTML text, and up to three buttons, positive, neutral and negative, each hold a label, a click
 * listener and display flags. onCreate picks the window features and inflates the alert layout,
 * and show() then copies the stored values onto that layout's views, so settings have to be made
 * before show() to take effect. A button with a listener reports the click and dismisses; one
 * without a listener cancels the dialog. The second set of properties forwards reads and writes to
 * the fields above, so both names share one value.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import app.support.ClickGuard
import app.support.TextUtils
import com.mirodex.melvolin.R

class ButtonDialog : Dialog {

    /**
     * Kept as parsed text so onCreate can drop the title bar when it is null or blank.
     */
    private var title: CharSequence? = null
    @JvmField var message: CharSequence? = null
    @JvmField var positiveText: CharSequence? = null
    @JvmField var positiveListener: DialogInterface.OnClickListener? = null
    @JvmField var negativeText: CharSequence? = null
    @JvmField var negativeListener: DialogInterface.OnClickListener? = null
    @JvmField var neutralText: CharSequence? = null
    @JvmField var neutralListener: DialogInterface.OnClickListener? = null
    @JvmField var negativeTinted: Boolean = false
    @JvmField var neutralTinted: Boolean = false

    /**
     * Message text size; 0 keeps the size from the layout, and any other value is applied through
     * TextView.setTextSize in scaled-pixel units.
     */
    @JvmField var textSize: Int = 0

    // Other names the Kotlin callers use for the fields above.
    var positiveButtonText: CharSequence? by ::positiveText
    var positiveButtonListener: DialogInterface.OnClickListener? by ::positiveListener
    var negativeButtonText: CharSequence? by ::negativeText
    var negativeButtonListener: DialogInterface.OnClickListener? by ::negativeListener
    var neutralButtonText: CharSequence? by ::neutralText
    var neutralButtonListener: DialogInterface.OnClickListener? by ::neutralListener
    var negativeButtonHighlighted: Boolean by ::negativeTinted
    var neutralButtonHighlighted: Boolean by ::neutralTinted
    /**
     * Read only by show(): a disabled button is still shown but cannot be clicked, and a false
     * show flag stops show() from revealing that button even when its text is set.
     */
    var negativeButtonEnabled: Boolean = true
    var neutralButtonEnabled: Boolean = true
    var showNegativeButton: Boolean = true
    var showNeutralButton: Boolean = true
    var showIcon: Boolean = false
    var iconRes: Int = 0
    var iconResId: Int by ::iconRes

    constructor(context: Context) : super(context)
    constructor(context: Context, cancelable: Boolean, onCancelListener: DialogInterface.OnCancelListener?) : super(context, cancelable, onCancelListener)

    override fun setOnCancelListener(onCancelListener: DialogInterface.OnCancelListener?) {
        super.setOnCancelListener(onCancelListener)
    }

    fun setNegativeTinted(negativeTinted: Boolean) {
        this.negativeTinted = negativeTinted
    }

    /**
     * A null title is ignored and leaves any earlier title; otherwise the text is parsed from HTML
     * before being stored and passed to the window.
     */
    override fun setTitle(charSequence: CharSequence?) {
        if (charSequence != null) {
            title = TextUtils.fromHtmlText(charSequence.toString())
            super.setTitle(title)
        }
    }

    /**
     * Only stores the parsed text, which show() later puts into the message view; a null argument
     * leaves the earlier message in place, and a call after show() takes effect on the next
     * show().
     */
    fun setMessage(charSequence: CharSequence?) {
        if (charSequence != null) {
            message = TextUtils.fromHtmlText(charSequence.toString())
        }
    }

    /**
     * A null listener is allowed; the button then cancels the dialog when clicked, as wired in
     * show().
     */
    fun setButton(whichButton: Int, buttonText: CharSequence, onClickListener: DialogInterface.OnClickListener?) {
        // BUTTON_NEGATIVE and BUTTON_NEUTRAL have their own slots. Every other id, including
        // unknown values, overwrites the positive text and listener.
        if (whichButton == DialogInterface.BUTTON_NEUTRAL) {
            neutralText = buttonText
            neutralListener = onClickListener
            return
        }
        if (whichButton == DialogInterface.BUTTON_NEGATIVE) {
            negativeText = buttonText
            negativeListener = onClickListener
            return
        } else if (whichButton != DialogInterface.BUTTON_POSITIVE) {
            positiveText = buttonText
            positiveListener = onClickListener
            return
        }
        positiveText = buttonText
        positiveListener = onClickListener
    }

    /**
     * super.onBackPressed() cancels only when the dialog is cancelable; the extra cancel() closes
     * it either way.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        cancel()
    }

    /**
     * Runs on the first show(); requestWindowFeature has to come before setContentView, so the
     * title check cannot move below it, and a title set after the first show() cannot bring the
     * title bar back.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        if (title == null || title!!.isBlank()) {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        window!!.attributes.windowAnimations = R.style.AncestryAlertDialogAnimation
        setContentView(layoutInflater.inflate(R.layout.alert_dialog, null))
    }

    override fun show() {
        // super.show() goes first because it triggers onCreate, which inflates the layout; the
        // findViewById calls below rely on those views existing.
        super.show()

        //set message if there is message
        if (message != null) {
            val messageText = findViewById<TextView>(R.id.alert_message)
            messageText.text = message

            val messageWrapper = findViewById<View>(R.id.message_view)
            // The message area is made visible here only when a message is set.
            messageWrapper.visibility = View.VISIBLE

            if (textSize != 0) {
                //set extra message text size
                messageText.textSize = textSize.toFloat()
            }
        }

        // positive button
        val positiveButton = findViewById<Button>(R.id.positive_button)
        // The positive button is wired and labelled on every show, even when positiveText is null.
        positiveButton.setOnClickListener(object : ClickGuard.SingleClickListener() {
            override fun onSafeClick(view: View) {
                // With a listener the click is reported as BUTTON_POSITIVE and the dialog is
                // dismissed; without one it is cancelled, which notifies any cancel listener
                // instead.
                if (positiveListener != null) {
                    positiveListener!!.onClick(this@ButtonDialog, DialogInterface.BUTTON_POSITIVE)
                    dismiss()
                    return
                }
                this@ButtonDialog.cancel()
            }
        })
        positiveButton.text = positiveText

        // neutral button
        if (neutralText != null && showNeutralButton) {
            // Shown only when it has text and showNeutralButton is true; clicks follow the
            // positive button's rule but report BUTTON_NEUTRAL.
            val neutralButton = findViewById<Button>(R.id.neutral_button)
            neutralButton.isEnabled = neutralButtonEnabled
            neutralButton.setOnClickListener(object : ClickGuard.SingleClickListener() {
                override fun onSafeClick(view: View) {
                    if (neutralListener != null) {
                        neutralListener!!.onClick(this@ButtonDialog, DialogInterface.BUTTON_NEUTRAL)
                        dismiss()
                        return
                    }
                    this@ButtonDialog.cancel()
                }
            })
            neutralButton.text = neutralText
            neutralButton.visibility = View.VISIBLE
            // Tinting swaps the background for the gray drawable; an untinted button keeps the
            // layout's background.
            if (neutralTinted) {
                neutralButton.setBackgroundResource(R.drawable.btn_holo_gray)
            }
        }

        // negative button
        if (negativeText != null && showNegativeButton) {
            // Same conditions and click rule as the neutral button, reported as BUTTON_NEGATIVE,
            // with negativeTinted choosing the gray background.
            val negativeButton = findViewById<Button>(R.id.negative_button)
            negativeButton.isEnabled = negativeButtonEnabled
            negativeButton.setOnClickListener(object : ClickGuard.SingleClickListener() {
                override fun onSafeClick(view: View) {
                    if (negativeListener != null) {
                        negativeListener!!.onClick(this@ButtonDialog, DialogInterface.BUTTON_NEGATIVE)
                        dismiss()
                        return
                    }
                    this@ButtonDialog.cancel()
                }
            })
            negativeButton.text = negativeText
            negativeButton.visibility = View.VISIBLE
            if (negativeTinted) {
                negativeButton.setBackgroundResource(R.drawable.btn_holo_gray)
            }
        }
    }

    companion object {
        /**
         * A dialog with the first button as the positive one and the second as the negative one;
         * isTinted tints the negative button.
         */
        @JvmStatic
        fun newInstance(activity: Context, title: CharSequence?, msg: CharSequence?, btn1Listener: DialogInterface.OnClickListener?, btn1Text: CharSequence?,
                        isTinted: Boolean, btn2Listener: DialogInterface.OnClickListener?, btn2Text: CharSequence?): ButtonDialog {
            // Title and message go through the setters, so they are parsed as HTML and nulls are
            // skipped, while button labels and listeners are assigned exactly as given.
            val dialog = ButtonDialog(activity)
            dialog.setTitle(title)
            dialog.setMessage(msg)
            dialog.positiveListener = btn1Listener
            dialog.positiveText = btn1Text
            dialog.negativeListener = btn2Listener
            dialog.negativeText = btn2Text
            dialog.negativeTinted = isTinted
            return dialog
        }
    }
}
