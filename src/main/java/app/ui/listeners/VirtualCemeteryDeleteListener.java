/*
 * Carries out the deletion of a virtual cemetery once the user confirms it in a ButtonDialog. A
 * click closes the confirmation, shows an indeterminate deleting dialog, and asks the fragment's
 * virtual cemetery service to remove the cemetery by id. The anonymous Retrofit callback closes
 * the progress dialog on every outcome. Success leaves the screen through the activity's back
 * handling, while a failed status or transport error shows an error dialog with an OK button.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.util.Log;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;

import app.dialog.ButtonDialog;
import app.dialog.IndeterminateDialog;
import com.mirodex.melvolin.R;
import com.mirodex.melvolin.fragment.EditVirtualCemeteryFragment;
import com.mirodex.melvolin.model.VirtualCemetery;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class VirtualCemeteryDeleteListener implements DialogInterface.OnClickListener {
    public final EditVirtualCemeteryFragment fragment;
    public final ButtonDialog confirmDialog;
    public final VirtualCemetery cemetery;

    public VirtualCemeteryDeleteListener(EditVirtualCemeteryFragment fragment, ButtonDialog confirmDialog, VirtualCemetery cemetery) {
        this.fragment = fragment;
        this.confirmDialog = confirmDialog;
        this.cemetery = cemetery;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        confirmDialog.dismiss();

        // requireActivity throws if the fragment is detached when the confirmation button is
        // pressed.
        FragmentActivity requireActivity = fragment.requireActivity();
        Intrinsics.checkExpressionValueIsNotNull(requireActivity, "requireActivity()");

        // The progress dialog stays up until the callback below receives a response or a failure.
        final IndeterminateDialog progressDialog = new IndeterminateDialog(requireActivity, R.string.action_deleting);
        progressDialog.show();

        Call<Void> call = fragment.getVirtualCemeteryService().removeVirtualCemetery(cemetery.getVirtualCemeteryId());
        call.enqueue(new Callback<Void>() {

            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (call == null) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    throw null;
                }

                if (response == null) {
                    Intrinsics.checkNotNullParameter(response, "response");
                    throw null;
                }

                // The delete call returns no body, so only the HTTP status decides success.
                if (!response.isSuccessful()) {
                    showErrorDialog();
                    return;
                }

                progressDialog.dismiss();
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    // onBackPressed leaves the edit screen of the cemetery that was just deleted.
                    // It is skipped when the fragment has no activity.
                    activity.onBackPressed();
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                if (call == null) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    throw null;
                }

                if (t == null) {
                    Intrinsics.checkNotNullParameter(t, "t");
                    throw null;
                }

                // Logged under the fragment's tag, then gets the same dialog as an unsuccessful
                // status.
                Log.e(EditVirtualCemeteryFragment.TAG, "Error deleting virtual cemetery", t);
                showErrorDialog();
            }

            // Belongs to the anonymous callback. The progress dialog is always dismissed, but the
            // error dialog appears only if the fragment still has an activity.
            public final void showErrorDialog() {
                progressDialog.dismiss();

                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    ButtonDialog dialog = new ButtonDialog(activity);
                    dialog.setTitle(R.string.edit_virtual_cemetery_deleting_vc_error_title);
                    dialog.setMessage(fragment.getResources().getString(R.string.edit_virtual_cemetery_delete_vc_error_message));
                    String actionOk = fragment.getResources().getString(R.string.action_ok);
                    Intrinsics.checkExpressionValueIsNotNull(actionOk, "resources.getString(R.string.action_ok)");
                    dialog.setButton(DialogInterface.BUTTON_POSITIVE,
                                     actionOk,
                                     new VirtualCemeteryDeleteDismissListener(dialog));
                    dialog.show();
                }
            }

        });
    }
}
