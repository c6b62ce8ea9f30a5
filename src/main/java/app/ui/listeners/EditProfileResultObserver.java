/*
 * Reacts to a location payload delivered to the edit-profile screen. It shows the home-location
 * dialog for the payload's location on the fragment reached through the result holder. A null
 * payload throws a NullPointerException instead of being ignored.
 */
package app.ui.listeners;

import androidx.lifecycle.Observer;

import app.location.LocationPayload;

import com.mirodex.melvolin.fragment.EditUserProfileFragment;

import kotlin.jvm.internal.Intrinsics;

public final class EditProfileResultObserver<T> implements Observer<LocationPayload> {
    public final EditUserProfileFragment.ResultHolder holder;

    public EditProfileResultObserver(EditUserProfileFragment.ResultHolder resultHolder) {
        this.holder = resultHolder;
    }

    @Override
    public final void onChanged(LocationPayload locationPayload) {
        EditUserProfileFragment editUserProfileFragment = this.holder.fragment;
        if (locationPayload != null) {
            EditUserProfileFragment.showHomeLocationDialog(editUserProfileFragment, locationPayload.location);
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
