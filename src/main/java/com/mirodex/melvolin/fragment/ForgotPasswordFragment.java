/*
 * Screen for requesting a password-reset email. The OK button checks the typed address locally,
 * then sends it through the injected UserService with an asynchronous Retrofit call. A successful
 * reply navigates up and shows a confirmation toast. An "email address not on file." error opens
 * an alert dialog, and any other outcome shows a generic error toast. Cancel navigates up. Alerts
 * come from buildAlertDialog, whose button dismisses the dialog through DismissDialogListener.
 * Analytics start and end are reported on attach and detach.
 */
package com.mirodex.melvolin.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mirodex.melvolin.R;
import com.mirodex.melvolin.http.services.UserService;
import com.mirodex.melvolin.model.dto.SimpleStatusDto;
import com.mirodex.melvolin.view.ClearableEditText;

import java.util.Objects;

import javax.inject.Inject;

import app.dialog.ButtonDialog;
import app.support.ClickGuard;
import app.support.UiUtils;

import kotlin.text.StringsKt;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import androidx.navigation.Navigation;
import dagger.android.support.AndroidSupportInjection;


public final class ForgotPasswordFragment extends BaseFragment {

    /**
     * Null until AndroidSupportInjection fills it in onAttach, so it must not be used before
     * attach.
     */
    @Inject
    public UserService mUserService = null;

    @Override
    public void onAttach(@NonNull final Context context) {

        super.onAttach(context);
        AndroidSupportInjection.inject(this);
        getAnalyticsDriver().startFragment(ForgotPasswordFragment.class.getSimpleName());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
            @Nullable final Bundle savedInstanceState) {

        // Inflated with a null parent, so the root's layout_ attributes are not resolved against
        // container; the lint annotation silences the warning about this.
        @SuppressLint("InflateParams") final View rootView = inflater.inflate(R.layout.fragment_forgot_password, null, false);

        requireActivity().setTitle(getResources().getString(R.string.forgot_password_title));

        rootView.findViewById(R.id.forgot_password_cancel).setOnClickListener(new ClickGuard.SingleClickListener() {
            @Override
            public void onSafeClick(final View v) {
                navigateBack(ForgotPasswordFragment.this);
            }
        });

        rootView.findViewById(R.id.forgot_password_ok).setOnClickListener(new ClickGuard.SingleClickListener() {
            @Override
            public void onSafeClick(final View v) {
                final ClearableEditText emailTextView = rootView.findViewById(R.id.forgot_password_email);
                final String email = emailTextView.getText();
                final Resources resources = getResources();
                // Blank input or input without "@" is rejected before any request is sent. For
                // example, "user.example.com" opens the validation alert, while "a@" passes.
                if (StringsKt.isBlank(email) || !email.contains("@")) {
                    buildAlertDialog(resources.getString(R.string.create_account_validation_failed),
                            resources.getString(R.string.forgot_password_validation_error_invalid_email),
                            resources.getString(R.string.action_close)).show();
                    return;
                }
                // The callbacks may run after the fragment has lost its view or activity, which is
                // why each UI step checks getView or getActivity first.
                mUserService.sendForgotPasswordEmail(email).enqueue(new Callback<SimpleStatusDto>() {
                    @Override
                    public void onResponse(@NonNull Call<SimpleStatusDto> call, @NonNull Response<SimpleStatusDto> response) {
                        final SimpleStatusDto status = response.body();
                        // Retrofit leaves the body null for non-2xx responses, so those fall
                        // through to the generic error.
                        if ((status != null) && status.wasSuccessful()) {
                            // navigateBack uses requireView, which throws once the view is gone.
                            if (null != getView()) {
                                navigateBack(ForgotPasswordFragment.this);
                            }
                            final Activity activity = getActivity();
                            if (null != activity) {
                                UiUtils.hideKeyboard(activity);
                                Toast.makeText(activity, R.string.forgot_password_confirmation_guidance,
                                        Toast.LENGTH_LONG).show();
                            }
                        } else if ((status != null) && (status.getError() != null) && Objects.equals(
                                (status.getError().getMessage()), "email address not on file.")) { // NON-NLS
                            // The unknown-email case matches the server's exact message text.
                            // buildAlertDialog calls requireActivity, hence the activity check.
                            if (null != getActivity()) {
                                buildAlertDialog(
                                        resources.getString(R.string.forgot_password_confirmation_title),
                                        resources.getString(R.string.forgot_password_unknown_email_guidance),
                                        resources.getString(R.string.action_ok)).show();
                            }
                        } else {
                            showGenericError();
                        }
                    }


                    @Override
                    public void onFailure(@NonNull Call<SimpleStatusDto> call, @NonNull Throwable t) {
                        // On a network failure the user gets the generic toast, and then the
                        // screen is left if its view still exists.
                        showGenericError();
                        if (null != getView()) {
                            navigateBack(ForgotPasswordFragment.this);
                        }
                    }

                    // Uses the resources captured at click time rather than calling getResources,
                    // which would throw once the fragment is detached.
                    private void showGenericError() {
                        final Activity activity = getActivity();
                        if (null != activity) {
                            Toast.makeText(activity, resources.getString(R.string.generic_error_try_again_later),
                                    Toast.LENGTH_LONG).show();
                        }
                    }


                });
            }
        });
        return rootView;
    }

    @CallSuper
    @Override
    public void clearViewState() {

    }

    @CallSuper
    @Override
    public void onDestroyView() {

        super.onDestroyView();
    }

    /**
     * Goes up one level in the navigation graph. It throws if the fragment has no view.
     */
    public static final void navigateBack(ForgotPasswordFragment fragment) {
        Navigation.findNavController(fragment.requireView()).navigateUp();
    }

    /**
     * The returned dialog is not yet shown; callers must call show. requireActivity throws if the
     * fragment is detached. The positive button gets a DismissDialogListener that holds this same
     * dialog.
     */
    public final ButtonDialog buildAlertDialog(@NonNull final String title, @NonNull final String message,
            @NonNull final String buttonLabel) {

        final Activity activity = requireActivity();
        final ButtonDialog result = new ButtonDialog(activity);
        result.setTitle(title);
        result.setMessage(message);
        result.setButton(DialogInterface.BUTTON_POSITIVE, buttonLabel, new DismissDialogListener(result));
        return result;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Closes the analytics entry opened in onAttach under the same key.
        getAnalyticsDriver().endFragment(ForgotPasswordFragment.class.getSimpleName());
    }
}
