/*
 * A FrameLayout that inflates a text field with a clear button and exposes the field's text. The
 * constructor inflates layoutResourceId, which subclasses can replace. It then reads the hint, IME
 * options and input type from styled attributes and wires a watcher and click listener to the
 * clear button. onLayout pads the field's right edge once by the button's width. State saving
 * freezes only this view and stores the field's text in SavedState, so the inner children never
 * save or restore state under their own ids.
 */
package com.mirodex.melvolin.view

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.InputType
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import app.navigation.ViewStyleables
import app.dialog.ClearButtonWatcher
import app.dialog.ClearTextClickListener
import com.mirodex.melvolin.R
import com.google.android.material.textfield.TextInputLayout

open class ClearableEditText : FrameLayout {
    interface OnTextChangedListener {
        fun onTextChanged(text : String)
    }

    interface OnTextClearedListener {
        fun onTextCleared()
    }

    /**
     * Assigned in the constructor right after inflation; reading it before that throws.
     */
    lateinit var mEditField : EditText
    /**
     * Stays null when the view is built without attrs.
     */
    var mTextInputLayout : TextInputLayout? = null
    /**
     * Makes onLayout apply the right padding only once.
     */
    private var paddingApplied = false

    var afterTextChangedListener: OnTextChangedListener? = null
    var onTextClearedListener: OnTextClearedListener? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // The layout is attached as a child of this frame, so the findViewById calls below search
        // it.
        LayoutInflater.from(context).inflate(layoutResourceId, this, true)
        mEditField = findViewById(R.id.edit_text_field)
        // Without attrs the inflated field keeps its own hint and input type.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(
                    attrs, ViewStyleables.ClearableEditText, defStyleAttr, 0
            ) ?: return@let
            mTextInputLayout = findViewById<View>(R.id.edit_text_field_wrapper) as TextInputLayout
            val layout = mTextInputLayout
            // The hint goes on the wrapper when there is one, otherwise directly on the field.
            if (layout != null) layout.hint = typedArray.getString(0)
            else mEditField.setHint(typedArray.getString(0))
            // Index 2 holds the IME options; 0 is used when the attribute is absent.
            mEditField.imeOptions = typedArray.getInt(2, 0)
            // Checked in order, so index 5 wins over 3, and 3 over 4. If none is true, the field
            // keeps the input type from the layout.
            when {
                typedArray.getBoolean(5, false) ->
                    mEditField.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                typedArray.getBoolean(3, false) ->
                    mEditField.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                typedArray.getBoolean(4, false) ->
                    mEditField.inputType = InputType.TYPE_CLASS_NUMBER
            }
            // Returns the styled array to the framework once every value has been read.
            typedArray.recycle()
        }
        val clearButton = findViewById<ImageButton>(R.id.edit_text_clear)
        // Add Listeners to clear out text field as needed
        mEditField.addTextChangedListener(ClearButtonWatcher(this, clearButton))
        clearButton.setOnClickListener(ClearTextClickListener(this))
    }

    fun setText(text: CharSequence) {
        mEditField.setText(text)
    }

    /**
     * id is a string resource id, not text.
     */
    fun setText(id: Int) {
        mEditField.setText(id)
    }

    //region View save state logic
    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        // Restores only this view, so children sharing the same ids across several instances don't
        // overwrite each other.
        dispatchThawSelfOnly(container)
    }

    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) {
        dispatchFreezeSelfOnly(container)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (!paddingApplied) {
            val clearButton = findViewById<ImageButton>(R.id.edit_text_clear)
            // Width is only known after layout, so this happens here: a 48px-wide button gives a
            // right padding of 48px.
            mEditField
                .setPadding(mEditField.paddingLeft, mEditField.paddingTop, clearButton.width, mEditField.paddingBottom)
            paddingApplied = true
        }
    }

    /**
     * The text is stored as a plain String, so any spans are lost.
     */
    public override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        val text = mEditField.text.toString()
        return SavedState(superState, text)
    }

    public override fun onRestoreInstanceState(state: Parcelable) {
        // The cast assumes the state came from onSaveInstanceState above; any other Parcelable
        // throws.
        val savedState = state as SavedState
        super.onRestoreInstanceState(savedState.superState)
        // setText fires the field's text watchers, including the clear-button watcher.
        this.mEditField.setText(savedState.text)
    }

    internal class SavedState : BaseSavedState {
        val text : String

        constructor(superState: Parcelable?, text: String) : super(superState) {
            this.text = text
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            // Write order must match the Parcel constructor: superclass state first, then text.
            dest.writeString(text)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(source: Parcel): SavedState {
                    return SavedState(source)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }

        constructor(parcelIn: Parcel) : super(parcelIn) {
            // A null string in the parcel becomes an empty one.
            text = parcelIn.readString() ?: ""
        }
    }
    //end region

    // Child classes can override this method and provide their own layout id to inflate instead
    protected open val layoutResourceId : Int
        get() = R.layout.clearable_edit_text

    /**
     * Gives the field's current contents as a String on every read.
     */
    val text : String
        get() = mEditField.text.toString()
}
