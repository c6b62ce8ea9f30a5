package com.mirodex.melvolin.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar

class DelayAutoCompleteTextView : AutoCompleteTextViewCompat {

    private val delayHandler = DelayHandler()

    /**
     * When true, filtering runs even if not enough characters have been typed, so the
     * auto complete drop-down list can be shown without the user entering something.
     */
    var alwaysFilter = false
    private var loadingIndicator: ProgressBar? = null

    /**
     * The time interval in milliseconds that the user has to stop typing
     * before the auto complete results are filtered
     */
    var autoCompleteDelay = DEFAULT_AUTOCOMPLETE_DELAY

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs
            , defStyle)

    fun setLoadingIndicator(progressBar: ProgressBar) {
        loadingIndicator = progressBar
    }

    override fun enoughToFilter(): Boolean {
        return if (alwaysFilter) true else super.enoughToFilter()
    }

    /**
     * The drop-down is shown only for a count above zero. With alwaysFilter, reporting at least 1
     * keeps it open even when nothing matched.
     */
    override fun onFilterComplete(count: Int) {
        loadingIndicator?.visibility = View.GONE
        super.onFilterComplete(if (alwaysFilter) Math.max(1, count) else count)
    }

    /**
     * Each keystroke cancels the pending request, so filtering runs only once the user has paused
     * for autoCompleteDelay milliseconds. With the default of 750, typing "abc" quickly filters
     * once, on "abc".
     */
    override fun performFiltering(text: CharSequence, keyCode: Int) {
        loadingIndicator?.visibility = View.VISIBLE
        delayHandler.removeMessages(MESSAGE_TEXT_CHANGED)
        delayHandler.sendMessageDelayed(delayHandler.obtainMessage(MESSAGE_TEXT_CHANGED, text),
                autoCompleteDelay.toLong()
        )
    }

    /**
     * Created on the thread that builds the view, so filtering starts on that thread.
     */
    @SuppressLint("HandlerLeak")
    private inner class DelayHandler : Handler() {
        override fun handleMessage(message: Message) {
            // Calls the superclass directly. Calling the overridden performFiltering would just
            // queue another delayed message.
            super@DelayAutoCompleteTextView.performFiltering(message.obj as CharSequence, message.arg1)
        }
    }

    companion object {
        private const val MESSAGE_TEXT_CHANGED = 100
        private const val DEFAULT_AUTOCOMPLETE_DELAY = 750
    }
}
