/*
 * Handles the reply to removing a memorial from a virtual cemetery in EditVirtualCemeteryFragment.
 * A removal counts as done only when the HTTP status is a success and the SimpleStatusDto body
 * carries no error. Then the progress dialog closes and the fragment reloads its memorials, if it
 * still has a view. A non-success status, an error in the body and a transport failure all log and
 * go to showErrorDialog.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import app.dialog.ButtonDialog;
import app.dialog.IndeterminateDialog;
import com.mirodex.melvolin.R;
import com.mirodex.melvolin.fragment.EditVirtualCemeteryFragment;
import com.mirodex.melvolin.model.dto.SimpleStatusDto;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RemoveMemorialCallback implements Callback<SimpleStatusDto> {
    public final IndeterminateDialog progressDialog;
    public final EditVirtualCemeteryFragment fragment;

    public RemoveMemorialCallback(EditVirtualCemeteryFragment fragment, IndeterminateDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(Call<SimpleStatusDto> call, Response<SimpleStatusDto> response) {
        if (call == null) {
            Intrinsics.checkNotNullParameter(call, "call");
            throw null;
        }

        if (response == null) {
            Intrinsics.checkNotNullParameter(response, "response");
            throw null;
        }

        if (!response.isSuccessful()) {
            showErrorDialog();
            return;
        }

        SimpleStatusDto body = response.body();
        // A successful status with no body throws instead of showing the error dialog.
        if (body == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        // The server can report failure inside a successful reply, so the body's error is checked
        // separately. The log line is the fixed prefix followed by the error's message.
        if (body.getError() != null) {
            StringBuilder message = new StringBuilder("Error removing memorial from virtual cemetery ");
            SimpleStatusDto errorBody = response.body();
            if (errorBody == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            com.mirodex.melvolin.model.dto.Error error = errorBody.getError();
            if (error == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Log.e(EditVirtualCemeteryFragment.TAG, message.append(error.getMessage()).toString());
            showErrorDialog();
        } else {
            progressDialog.dismiss();
            // Reloading needs the fragment's view. Without one, the progress dialog is still
            // closed but nothing reloads.
            if (fragment.getView() != null) {
                EditVirtualCemeteryFragment.reloadMemorials(fragment);
            }
        }
    }

    @Override
    public void onFailure(Call<SimpleStatusDto> call, Throwable t) {
        if (call == null) {
            Intrinsics.checkNotNullParameter(call, "call");
            throw null;
        }

        if (t == null) {
            Intrinsics.checkNotNullParameter(t, "t");
            throw null;
        }

        Log.e(EditVirtualCemeteryFragment.TAG, "Error removing memorial from virtual cemetery", t);
        showErrorDialog();
    }

    /**
     * Dismisses the progress dialog on every failure path. It then shows the titled error with an
     * OK button, but only while the fragment has an activity.
     */
    public final void showErrorDialog() {
        progressDialog.dismiss();

        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            ButtonDialog dialog = new ButtonDialog(activity);
            dialog.setTitle(R.string.remove_from_virtual_cemetery_error_title);
            dialog.setMessage(fragment.getResources().getString(R.string.remove_from_virtual_cemetery_failure_message));
            String actionOk = fragment.getResources().getString(R.string.action_ok);
            Intrinsics.checkExpressionValueIsNotNull(actionOk, "resources.getString(R.string.action_ok)");
            dialog.setButton(DialogInterface.BUTTON_POSITIVE,
                             actionOk,
                             new RemoveMemorialDismissListener(dialog));
            dialog.show();
        }
    }
}
