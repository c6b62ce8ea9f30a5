/*
 * Completes an edit of a virtual cemetery's name and public flag sent from
 * EditVirtualCemeteryFragment. The progress dialog passed in is dismissed on every outcome. On
 * success the options menu is rebuilt, and the fragment's VirtualCemetery takes the name and flag
 * the request was made with. Edit mode is then left through the view given at construction. Any
 * failure shows an error dialog instead.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.util.Log;
import android.view.View;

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

public final class EditVirtualCemeteryCallback implements Callback<Void> {
    public final EditVirtualCemeteryFragment fragment;
    public final IndeterminateDialog progressDialog;
    /**
     * cemeteryName and isPublic hold the values sent with the request. They are copied into the
     * local model only after the server accepts them.
     */
    public final String cemeteryName;
    public final boolean isPublic;
    public final View view;

    public EditVirtualCemeteryCallback(EditVirtualCemeteryFragment fragment, IndeterminateDialog progressDialog, String cemeteryName, boolean isPublic, View view) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
        this.cemeteryName = cemeteryName;
        this.isPublic = isPublic;
        this.view = view;
    }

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

        // The call returns no body, so only the HTTP status decides success.
        if (!response.isSuccessful()) {
            showErrorDialog();
            return;
        }

        progressDialog.dismiss();
        FragmentActivity hostActivity = fragment.getActivity();
        if (hostActivity != null) {
            hostActivity.invalidateOptionsMenu();
        }

        VirtualCemetery virtualCemetery = fragment.virtualCemetery;
        // A null virtualCemetery on the fragment throws here, after the progress dialog has
        // already been dismissed.
        if (virtualCemetery != null) {
            virtualCemetery.setCemeteryName(cemeteryName);
        } else {
            Intrinsics.throwNpe();
            throw null;
        }

        VirtualCemetery virtualCemetery2 = fragment.virtualCemetery;
        if (virtualCemetery2 != null) {
            virtualCemetery2.setPublic(isPublic);
        } else {
            Intrinsics.throwNpe();
            throw null;
        }

        FragmentActivity activity = fragment.getActivity();
        // exitEditMode is skipped once the fragment is detached, even though the model has already
        // been updated.
        if (activity != null) {
            fragment.exitEditMode(view);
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

        Log.e(EditVirtualCemeteryFragment.TAG, "Error editing virtual cemetery", t);
        showErrorDialog();
    }

    /**
     * Shared by both failure paths. It dismisses the progress dialog first, then shows a titled
     * error with an OK button, but only if the fragment still has an activity.
     */
    public final void showErrorDialog() {
        progressDialog.dismiss();
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            ButtonDialog dialog = new ButtonDialog(activity);
            dialog.setTitle(R.string.edit_virtual_cemetery_editing_vc_error_title);
            dialog.setMessage(fragment.getResources().getString(R.string.edit_virtual_cemetery_edit_vc_error_message));
            String actionOk = fragment.getResources().getString(R.string.action_ok);
            Intrinsics.checkExpressionValueIsNotNull(actionOk, "resources.getString(R.string.action_ok)");
            dialog.setButton(DialogInterface.BUTTON_POSITIVE,
                             actionOk,
                             new EditVirtualCemeteryDismissListener(dialog));
            dialog.show();
        }
    }
}
