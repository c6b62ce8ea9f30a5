/*
 * On a click, this opens the edit-profile fragment's map at the fragment's stored latitude and
 * longitude. It passes the constant 18 and the current user's public name. If the user manager has
 * no current user, the click throws a NullPointerException instead of opening the map.
 */
package app.ui.listeners;

import android.view.View;

import app.support.ClickGuard;

import com.mirodex.melvolin.fragment.EditUserProfileFragment;
import com.mirodex.melvolin.model.User;

import kotlin.jvm.internal.Intrinsics;

public final class EditProfileLocateClickListener extends ClickGuard.SingleClickListener {
    public final EditUserProfileFragment fragment;

    public EditProfileLocateClickListener(EditUserProfileFragment editUserProfileFragment) {
        this.fragment = editUserProfileFragment;
    }

    @Override // app.support.ClickGuard.SingleClickListener
    public void onSafeClick(View view) {
        EditUserProfileFragment editUserProfileFragment = this.fragment;
        double d = editUserProfileFragment.latitude;
        double d2 = editUserProfileFragment.longitude;
        User currentUser = editUserProfileFragment.getUserManager().getCurrentUser();
        if (currentUser != null) {
            editUserProfileFragment.openMap(d, d2, 18, currentUser.getPublicName());
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
