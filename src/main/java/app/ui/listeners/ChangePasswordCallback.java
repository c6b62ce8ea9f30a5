/*
 * Handles the server reply to a change-password request by closing the progress dialog, then
 * either saving the returned user and leaving the screen or showing a toast. A missing body, any
 * error other than the exact old-password mismatch message, and a network failure all end in the
 * generic failure toast. The fragment must expose a user manager for the success path.
 */
package app.ui.listeners;

import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;

import com.mirodex.melvolin.R;
import com.mirodex.melvolin.fragment.ChangePasswordFragment;
import com.mirodex.melvolin.model.User;
import com.mirodex.melvolin.model.dto.SigninDto;

import app.dialog.IndeterminateDialog;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ChangePasswordCallback implements Callback<SigninDto> {

    public final ChangePasswordFragment fragment;
    public final IndeterminateDialog progressDialog;

    public ChangePasswordCallback(ChangePasswordFragment fragment, IndeterminateDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(Call<SigninDto> call, Response<SigninDto> response) {
        if (call == null) {
            Intrinsics.checkParameterIsNotNull(call, "call");
            throw null;
        }

        if (response == null) {
            Intrinsics.checkParameterIsNotNull(response, "response");
            throw null;
        }

        // Dismissal runs before any branch, so the dialog closes whatever the body holds; a null
        // call or response throws before reaching it.
        progressDialog.dismiss();

        SigninDto signin = response.body();
        if (signin == null) {
            showGenericFailure();
        } else if (signin.getError() != null) {
            // Only an exact match of this message text gives the incorrect-old-password toast; a
            // null message or any other text takes the generic path.
            if (Intrinsics.areEqual(signin.getError().getMessage(), "Password does not match password on file.")) {
                FragmentActivity activity = fragment.getActivity();
                // A fragment already detached when the reply arrives has no activity, and then no
                // toast is shown.
                if (activity != null) {
                    Toast.makeText(activity, R.string.change_password_incorrect_old_password_message, Toast.LENGTH_LONG).show();
                }
            } else {
                showGenericFailure();
            }
        } else {
            // A success body with no contributor throws a NullPointerException here, after the
            // dialog has closed.
            User signinUser = signin.getContributor();
            if (signinUser == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            // The user is marked registered before saving, so the stored copy carries that flag.
            signinUser.setRegistered();
            this.fragment.getUserManager().saveContributor(signinUser);

            ComponentActivity activity = fragment.getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        }
    }

    @Override
    public void onFailure(Call<SigninDto> call, Throwable throwable) {
        if (call == null) {
            Intrinsics.checkParameterIsNotNull(call, "call");
            throw null;
        }

        if (throwable == null) {
            Intrinsics.checkParameterIsNotNull(throwable, "t");
            throw null;
        }

        progressDialog.dismiss();
        showGenericFailure();
    }

    /**
     * Shared by the no-body, unrecognised-error and network-failure paths; does nothing when the
     * fragment has no activity.
     */
    public final void showGenericFailure() {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            Toast.makeText(activity, R.string.change_password_generic_failure_message, Toast.LENGTH_LONG).show();
        }
    }

}
