/*
 * Navigates from the edit-profile screen to the change-password screen, with the click handled
 * through ClickGuard.SingleClickListener's onSafeClick rather than onClick.
 */
package com.mirodex.melvolin.fragment

import android.view.View
import app.support.ClickGuard
import com.mirodex.melvolin.R
import androidx.navigation.Navigation

class ChangePasswordClickListener : ClickGuard.SingleClickListener() {
    override fun onSafeClick(view: View) {
        Navigation.findNavController(view).navigate(R.id.action_editUserProfileFragment_to_changePasswordFragment, null, null)
    }
}
