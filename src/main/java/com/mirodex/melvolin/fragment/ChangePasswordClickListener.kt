package com.mirodex.melvolin.fragment

import android.view.View
import app.support.ClickGuard
import com.mirodex.melvolin.R
import o.b.k.q_2

/**
 * Extends ClickGuard.SingleClickListener, so navigation goes in onSafeClick, not onClick.
 */
class ChangePasswordClickListener : ClickGuard.SingleClickListener() {
    override fun onSafeClick(view: View) {
        q_2.z(view).d(R.id.action_editUserProfileFragment_to_changePasswordFragment, null, null)
    }
}
