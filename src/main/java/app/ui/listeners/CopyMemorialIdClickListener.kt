/*
 * Copies the shown memorial's id to the clipboard as plain text and confirms it with a long toast.
 */
package app.ui.listeners

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.support.ClickGuard
import com.mirodex.melvolin.R
import com.mirodex.melvolin.fragment.MemorialDetailsFragment

class CopyMemorialIdClickListener(
    private val memorialFragment: MemorialDetailsFragment,
    private val activity: FragmentActivity?
) : ClickGuard.SingleClickListener() {
    override fun onSafeClick(v: View) {
        // Throws if the listener was built with a null activity.
        val clipboard = activity!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The id is read from the fragment's details at click time, not when the listener is made.
        val clip = ClipData.newPlainText("simple text", memorialFragment.memorialDetails.memorialId.toString())
        clipboard.primaryClip = clip
        Toast.makeText(
            activity,
            R.string.memorial_detail_id_copied_to_clipboard_message,
            Toast.LENGTH_LONG
        ).show()
    }
}
