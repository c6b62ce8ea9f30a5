/*
 * A text view that can show its text upper-cased and underlined by rewriting the editable text
 * after every change. The constructor attaches a CapsUnderlineWatcher and reads two styled
 * booleans into it. setAllCaps and setUnderline flip the watcher's flags and then re-set the
 * current text, so the watcher runs again and applies the new formatting. The watcher's updating
 * flag keeps its own rewrite from re-triggering it.
 */
package com.mirodex.melvolin.view

import android.content.Context
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.navigation.ViewStyleables

class AncestryTextView: AppCompatTextView {
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int): super(context, attrs, defStyle) {
        this.addTextChangedListener(textWatcher)
        attrs?.let {
            val array = context.obtainStyledAttributes(
                    attrs, ViewStyleables.AncestryTextView, defStyle, 0
            ) ?: return@let

            // Index 0 of the styleable array feeds the caps flag and index 1 the underline flag,
            // each defaulting to false.
            setAllCaps(array.getBoolean(0, false))
            setUnderline(array.getBoolean(1, false))
            array.recycle()
        }
    }

    /**
     * The suppression silences the warning that a non-null property is compared with null; the
     * check is still needed during superclass construction.
     */
    @Suppress("SENSELESS_COMPARISON")
    override fun setAllCaps(allCaps: Boolean) {
        // The superclass constructor can call this before textWatcher is initialised.
        if (textWatcher == null) return super.setAllCaps(allCaps)
        // Returns early when nothing changes, so the text is not needlessly rewritten.
        if(textWatcher.allCaps == allCaps) return
        textWatcher.allCaps = allCaps
        // Text is only re-set when caps are switched on. Switching off leaves text that was
        // already upper-cased as it is, because the original casing was replaced in the buffer.
        if (allCaps) setText(text)
    }

    fun setUnderline(underline: Boolean) {
        if(textWatcher.underline == underline) return
        textWatcher.underline = underline
        setText(text)
    }

    /**
     * Initialised after the superclass constructor returns but before the secondary constructor
     * body, so it is ready at the listener registration yet still null while the superclass
     * constructor runs.
     */
    private val textWatcher = CapsUnderlineWatcher()

    inner class CapsUnderlineWatcher: TextWatcher {
        var allCaps = false
        var underline = false
        var updating = false

        override fun beforeTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {}

        override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(text: Editable?) {
            // Skips re-entrant calls and empty or null text; the clear and append below fire this
            // callback again.
            if (updating || (text?.length ?: 0) == 0) return
            updating = true
            // Uses the default locale, so "smith" becomes "SMITH".
            val updatedText = if (allCaps) text.toString().uppercase(java.util.Locale.getDefault()) else text.toString()
            val newText = SpannableString(updatedText)
            if (underline)
                // The span covers the whole text, from 0 to its length.
                newText.setSpan(UnderlineSpan(), 0, newText.length, 0)
            // Clearing and then appending replaces the buffer in place; the nested callbacks
            // return at once because updating is true.
            text?.clear()
            text?.append(newText)
            updating = false
        }
    }
}
