package app.ui.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mirodex.melvolin.fragment.ChangeEmailFragment;
import com.mirodex.melvolin.model.frontend.dto.EmailChangeResponseDto;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * After the cloud has been polled, this handles presenting alerts and feedback to the user
 * regarding the email update.
 */
public final class ChangeEmailCallback implements Callback<EmailChangeResponseDto> {

    public ChangeEmailCallback(ChangeEmailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * Response from the server. If the email was changed, shows the message referring the
     * user to their mail inbox and the done button; otherwise shows an error.
     *
     * @param call     Call
     * @param response EmailChangeResponseDto
     */
    @Override
    public void onResponse(Call<EmailChangeResponseDto> call, Response<EmailChangeResponseDto> response) {
        Dialog progressDialog = fragment.progressDialog;
        // The progress dialog is dismissed for every response, successful or not, before anything
        // else.
        progressDialog.dismiss();
        if (response.isSuccessful()) {
            EmailChangeResponseDto body = response.body();

            // A successful status is not enough; the body flag decides whether the email changed.
            if (body.getEmailChanged()) {
                TextView checkEmail = fragment.tvCheckEmail;
                checkEmail.setVisibility(View.VISIBLE);
                Button done = fragment.done;
                done.setVisibility(View.VISIBLE);
            } else {
                ChangeEmailFragment owner = fragment;
                body = response.body();

                // Only the first error code is shown.
                owner.showError(body.getErrorCode()[0]);
            }
        } else {
            // A non-2xx response shows the error with a null code.
            fragment.showError(null);
        }
    }

    /**
     * The request could not be completed; shows the default error.
     *
     * @param call      Call
     * @param throwable Throwable
     */
    @Override
    public void onFailure(Call<EmailChangeResponseDto> call, Throwable throwable) {
        // A transport failure shows the default error.
        ChangeEmailFragment.showErrorDefault$default(fragment, null, 1);
    }

    public final ChangeEmailFragment fragment;
}
