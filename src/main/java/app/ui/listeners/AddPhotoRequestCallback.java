/*
 * Turns the result of the add-photo-request network call into feedback on AddPhotoRequestFragment.
 * An HTTP failure, or a successful reply whose body carries an error, goes to showError, and so
 * does a transport failure from onFailure. A clean success shows a toast, reloads the fragment's
 * photo requests with the same progress dialog and logs an analytics event. Every outcome either
 * dismisses the progress dialog or hands it to that reload.
 */
package app.ui.listeners;

import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.mirodex.melvolin.R;
import com.mirodex.melvolin.fragment.AddPhotoRequestFragment;
import com.mirodex.melvolin.model.dto.PhotoRequestIdDto;

import app.dialog.ButtonDialog;
import app.dialog.IndeterminateDialog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for adding a photo request.
 * <p/>
 * Handles success or failure messages.
 */
public final class AddPhotoRequestCallback implements Callback<PhotoRequestIdDto> {

    public final AddPhotoRequestFragment fragment;

    public final IndeterminateDialog dialog;

    public AddPhotoRequestCallback(AddPhotoRequestFragment fragment, IndeterminateDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Call<PhotoRequestIdDto> call, Response<PhotoRequestIdDto> response) {
        // A 2xx reply whose body holds an error object counts as a failure, just like a non-2xx
        // status.
        if (!response.isSuccessful() ||
                (response.isSuccessful() && response.body().getError() != null)) {

            if (response.isSuccessful() && response.body().getError() != null) {
                // For example, a 2xx reply with an error shows the server's own message, while a
                // non-2xx status falls through to the generic string below.
                showError(response.body().getError().getMessage());
            } else {
                // Fragment.getString needs a context, so a detached fragment passes null as the
                // message instead.
                showError(fragment.getContext() != null
                        ? fragment.getString(R.string.add_photo_request_error) : null);
            }

        } else {
            final FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                Toast.makeText(activity, R.string.photo_request_success, Toast.LENGTH_LONG).show();

                fragment.loadPhotoRequests(fragment.memorialDetails, dialog, true, null);
            } else {
                // With no activity the reload is skipped, so the progress dialog has to be closed
                // here.
                dialog.dismiss();
            }
            fragment.getAnalyticsDriver().logInfo("Photo Request Made", null);
        }
    }

    @Override
    public void onFailure(Call<PhotoRequestIdDto> call, Throwable t) {
        Log.e(AddPhotoRequestFragment.TAG, "Error adding photo request", t);
        showError(fragment.getContext() != null
                ? fragment.getString(R.string.add_photo_request_error) : null);
    }

    public final void showError(String errorCode) {
        // The dialog is dismissed first so the progress dialog closes even when the fragment is
        // detached and no error dialog can be shown.
        dialog.dismiss();

        final FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            final String closeTitle = fragment.getResources().getString(R.string.action_close);
            final ButtonDialog buttonDialog = new ButtonDialog(activity, false, null);
            buttonDialog.setTitle(null);
            buttonDialog.setMessage(errorCode);
            // Only a close button, all other buttons cleared
            buttonDialog.positiveListener = null;
            buttonDialog.positiveText = closeTitle;
            buttonDialog.negativeListener = null;
            buttonDialog.negativeText = null;
            buttonDialog.negativeTinted = false;
            buttonDialog.neutralListener = null;
            buttonDialog.neutralText = null;
            buttonDialog.neutralTinted = false;
            buttonDialog.textSize = 0;
            buttonDialog.show();
        }

        fragment.getAnalyticsDriver().logInfo("Photo Request Creation Failed", null);
    }
}
