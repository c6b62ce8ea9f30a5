/*
 * Turns the clearable edit-text frame into an autocomplete search field. Overriding
 * layoutResourceId makes the parent constructor inflate clearable_auto_complete, and this
 * constructor then hands the layout's progress bar to the inner DelayAutoCompleteTextView. Each
 * setter looks up the inner field by id on every call and forwards the adapter, item click
 * listener or threshold to it. applyWhiteTint recolours the text, hint, wrapper hint, background
 * tint and clear icon white for dark backgrounds.
 */
package com.mirodex.melvolin.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageButton
import android.widget.ProgressBar
import androidx.core.view.ViewCompat
import app.cemetery.ui.FilterableBaseAdapter
import com.mirodex.melvolin.R
import com.google.android.material.textfield.TextInputLayout

/**
 * Custom View to handle autocomplete search field functionality.
 */
class ClearableDelayAutoCompleteTextView : ClearableEditText {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Runs after the superclass constructor has inflated the layout, so these child views
        // already exist.
        val textField = findViewById<DelayAutoCompleteTextView>(R.id.edit_text_field)
        // The cast throws if the loading-indicator view is not a ProgressBar.
        val progessBar = findViewById<View>(R.id.edit_text_loading_indicator) as ProgressBar
        textField.setLoadingIndicator(progessBar)
    }

    fun applyWhiteTint() {
        val white = ColorStateList.valueOf(Color.WHITE)
        val wrapper = findViewById<TextInputLayout>(R.id.edit_text_field_wrapper)
        val textField = findViewById<DelayAutoCompleteTextView>(R.id.edit_text_field)
        textField.setTextColor(Color.WHITE)
        textField.setHintTextColor(Color.WHITE)
        wrapper.setHintTextColor(white)
        // ViewCompat applies the background tint on API levels where the view lacks a tint setter
        // of its own.
        ViewCompat.setBackgroundTintList(textField, white)
        val button = findViewById<ImageButton>(R.id.edit_text_clear)
        // imageTintList exists only from API 21, so on older devices the clear icon keeps its own
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            button.imageTintList = ColorStateList.valueOf(Color.WHITE)
        }
    }

    /**
     * Two setAdapter overloads exist; Kotlin picks one by the argument's static type,
     * FilterableBaseAdapter here and ArrayAdapter below.
     */
    fun setAdapter(adapter: FilterableBaseAdapter<*>) {
        findViewById<DelayAutoCompleteTextView>(R.id.edit_text_field).setAdapter<FilterableBaseAdapter<*>?>(adapter)
    }

    fun setOnItemClickListener(listener: AdapterView.OnItemClickListener) {
        findViewById<DelayAutoCompleteTextView>(R.id.edit_text_field).onItemClickListener = listener
    }

    /**
     * Forwarded to the inner field's threshold, the minimum number of typed characters before
     * filtering starts.
     */
    fun setThreshold(number: Int) {
        findViewById<DelayAutoCompleteTextView>(R.id.edit_text_field).threshold = number
    }

    fun setAdapter(adapter: ArrayAdapter<*>) {
        findViewById<DelayAutoCompleteTextView>(R.id.edit_text_field).setAdapter<ArrayAdapter<*>?>(adapter)
    }

    /**
     * Read by the superclass constructor before this class's own initialisation, so it must stay a
     * constant getter with no instance state.
     */
    override val layoutResourceId: Int
        get() = R.layout.clearable_auto_complete
}
