package com.mirodex.melvolin.fragment

import android.view.View
import com.mirodex.melvolin.R
import o.b.k.q_2

/**
 * A single stateless object, shared by every view that uses it.
 */
object ChangeEmailClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        q_2.z(view).d(R.id.action_editUserProfileFragment_to_changeEmailFragment, null, null)
    }
}
