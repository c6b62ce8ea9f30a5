/*
 * Handles the server reply to creating a memorial from the duplicate display screen. A transport
 * failure, a non-2xx reply or a body carrying an error goes through showFailure, which toasts when
 * an activity is attached, dismisses the progress dialog and logs an analytics error. On success
 * it dismisses the dialog, hides the keyboard, logs success and hands over a new memorial built
 * from the server's memorial id and the fragment's names.
 */
package app.ui.listeners;

import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.dialog.IndeterminateDialog;
import app.support.UiUtils;
import com.mirodex.melvolin.R;
import com.mirodex.melvolin.fragment.DuplicateDisplayFragment;
import com.mirodex.melvolin.model.MemorialDetails;
import com.mirodex.melvolin.model.dto.MemorialDto;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for the request that adds a new memorial.
 */
public final class MemorialAddCallback implements Callback<MemorialDto> {

    /**
     * Supplies the activity, resources, analytics driver and the memorial whose names are copied
     * on success.
     */
    public final DuplicateDisplayFragment fragment;
    /**
     * Dismissed by showFailure and at the start of the success branch.
     */
    public final IndeterminateDialog progressDialog;

    public MemorialAddCallback(DuplicateDisplayFragment fragment, IndeterminateDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    /**
     * Handles a completed response. When isSuccessful() is false, or the body carries an error, the outcome
     * goes to showFailure. Only the remaining case dismisses the dialog and navigates.
     */
    @Override
    public void onResponse(Call<MemorialDto> call, Response<MemorialDto> response) {
        // A null response throws a NullPointerException rather than counting as a failure.
        if (response == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        if (!response.isSuccessful()) {
            showFailure();
            return;
        }

        MemorialDto body = response.body();
        // A null body yields a null error here, so it enters the success branch and then throws at
        // the body2 check below when an activity is attached.
        if ((body == null ? null : body.getError()) != null) {
            showFailure();
        } else {
            progressDialog.dismiss();

            // With no activity attached the dialog is still dismissed, but the keyboard, the log
            // and the navigation are all skipped.
            if (fragment.getActivity() != null) {
                UiUtils.INSTANCE.hideKeyboard(fragment.getActivity());
                fragment.getAnalyticsDriver().logInfo("memorial add succeeded", null);

                // Only memorialId, firstName and lastName are filled in below. Every other field
                // keeps its default.
                MemorialDetails memorialDetails = new MemorialDetails();

                MemorialDto body2 = response.body();
                if (body2 != null) {
                    MemorialDetails memorial = body2.getMemorial();
                    if (memorial != null) {
                        memorialDetails.setMemorialId(memorial.getMemorialId());
                        // fragment.memorial must be set; when it is null the Kotlin
                        // uninitialized-property exception is thrown instead of navigating.
                        MemorialDetails memorialDetails2 = fragment.memorial;
                        if (memorialDetails2 != null) {
                            memorialDetails.setFirstName(memorialDetails2.getFirstName());
                            MemorialDetails memorialDetails3 = fragment.memorial;
                            if (memorialDetails3 != null) {
                                memorialDetails.setLastName(memorialDetails3.getLastName());
                                // The details passed here carry only the server's id and the
                                // fragment's first and last names, together with the flag true.
                                fragment.popAndNavigateToMemorial(true, memorialDetails);
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("memorial");
                            throw null;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("memorial");
                            throw null;
                        }
                    }
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }

    @Override
    public void onFailure(Call<MemorialDto> call, Throwable throwable) {
        Log.e("DuplicateDisplayFragment", "Error creating memorial", throwable);
        showFailure();
    }

    /**
     * The toast is skipped without an activity, but the dismiss and the error log run in every
     * case.
     */
    public final void showFailure() {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            Toast.makeText(
                    activity,
                    fragment.getResources().getString(R.string.add_memorial_failure_ui_message),
                    Toast.LENGTH_LONG
            ).show();
        }

        progressDialog.dismiss();
        fragment.getAnalyticsDriver().logError("Memorial add Failed", null, false);
    }
}
