/*
 * Receives the result of a profile photo upload started from the edit-profile screen. Success
 * requires an HTTP success response, a body that reports success and an attached activity; the
 * progress dialog is then dismissed and the screen is left through a back press. Most other
 * outcomes, including a failed call, go to showUploadError. The fragment's progressDialog must be
 * set before the upload starts, because both the success and the error path throw when it is null.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.mirodex.melvolin.R;
import com.mirodex.melvolin.fragment.EditUserProfileFragment;
import com.mirodex.melvolin.model.dto.SimpleStatusDto;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PhotoUploadCallback implements Callback<SimpleStatusDto> {
    public final EditUserProfileFragment fragment;

    public PhotoUploadCallback(EditUserProfileFragment editUserProfileFragment) {
        this.fragment = editUserProfileFragment;
    }

    @Override // retrofit2.Callback
    public void onResponse(Call<SimpleStatusDto> call, Response<SimpleStatusDto> response) {
        if (call == null) {
            Intrinsics.checkNotNullParameter(call, "call");
            throw null;
        } else if (response == null) {
            Intrinsics.checkNotNullParameter(response, "response");
            throw null;
        } else if (response.isSuccessful()) {
            SimpleStatusDto body = response.body();
            if (body != null) {
                if (body.wasSuccessful()) {
                    // Without an activity there is no screen to leave, so control falls to the
                    // error path, which still dismisses the dialog.
                    FragmentActivity activity = this.fragment.getActivity();
                    if (activity != null) {
                        Dialog progressDialog = this.fragment.progressDialog;
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                            // The dialog is dismissed before the back press, while the screen that
                            // shows it is still present.
                            activity.onBackPressed();
                            return;
                        }
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    showUploadError();
                    return;
                }
                // A body that reports failure takes the error path.
                showUploadError();
                return;
            }
            // A successful HTTP response with no body throws rather than reporting an upload
            // error.
            Intrinsics.throwNpe();
            throw null;
        } else {
            showUploadError();
        }
    }

    @Override // retrofit2.Callback
    public void onFailure(Call<SimpleStatusDto> call, Throwable th) {
        if (call == null) {
            Intrinsics.checkNotNullParameter(call, "call");
            throw null;
        } else if (th != null) {
            showUploadError();
        } else {
            Intrinsics.checkNotNullParameter(th, "t");
            throw null;
        }
    }

    /**
     * The toast is skipped once the fragment has lost its activity, but the progress dialog is
     * still dismissed.
     */
    public final void showUploadError() {
        FragmentActivity activity = this.fragment.getActivity();
        if (activity != null) {
            // The duration 1 is Toast.LENGTH_LONG.
            Toast.makeText(activity, this.fragment.getResources().getString(R.string.upload_photo_failed), 1).show();
        }
        Dialog progressDialog = this.fragment.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
