/*
 * Navigates from the edit-profile screen to the change-email screen when the clicked view is
 * pressed, using the view's NavController.
 */
package com.mirodex.melvolin.fragment

import android.view.View
import com.mirodex.melvolin.R
import androidx.navigation.Navigation

object ChangeEmailClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        Navigation.findNavController(view).navigate(R.id.action_editUserProfileFragment_to_changeEmailFragment, null, null)
    }
}
