package app.melvolin.core.fragment

import android.content.DialogInterface
import com.mirodex.melvolin.fragment.MemorialDetailsFragment

/**
 * Button listener of the "is this photo fulfilling the request?" dialog on a memorial. Choice 0
 * (yes) marks the next photo result as fulfilling the request, choice 1 (no) leaves it as a general
 * photo; either way the photo source dialog follows.
 */
class PhotoClaimChoiceListener(private val choice: Int, private val fragment: MemorialDetailsFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.photoClaimPending = choice == 0
        fragment.requestStoragePermission(true)
    }
}
