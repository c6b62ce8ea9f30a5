package app.ui.listeners;

import android.util.Log;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;

import app.dialog.IndeterminateDialog;
import app.support.UiUtils;
import com.mirodex.melvolin.R;
import com.mirodex.melvolin.fragment.AddVirtualCemeteryFragment;
import com.mirodex.melvolin.model.frontend.dto.CreateVirtualCemeteryResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Used by the async pattern to add a virtual cemetery to Find a Grave.
 */
public final class CreateVirtualCemeteryCallback implements Callback<CreateVirtualCemeteryResponse> {
    public final AddVirtualCemeteryFragment fragment;
    public final IndeterminateDialog progressDialog;

    /**
     * Constructor.
     *
     * @param fragment       AddVirtualCemeteryFragment
     * @param progressDialog IndeterminateDialog
     */
    public CreateVirtualCemeteryCallback(AddVirtualCemeteryFragment fragment,
                                         IndeterminateDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    /**
     * Called when the server answers.  On success the keyboard is hidden and the screen is
     * left; otherwise the failure message is shown.
     *
     * @param call     Call
     * @param response Response
     */
    @Override
    public void onResponse(Call<CreateVirtualCemeteryResponse> call,
                           Response<CreateVirtualCemeteryResponse> response) {

        // A non-2xx response shows the same message as a transport failure, but nothing is logged.
        if (!response.isSuccessful()) {
            showFailureMessage();
        } else {
            // The dialog is dismissed before leaving, so it does not remain over the previous
            // screen.
            progressDialog.dismiss();
            ComponentActivity activity = this.fragment.getActivity();
            // A detached fragment has no activity; the dialog is still dismissed, but the keyboard
            // and back navigation are skipped.
            if (activity != null) {
                // The keyboard is hidden before going back, so it does not stay open over the
                // previous screen.
                UiUtils.INSTANCE.hideKeyboard(activity);
                activity.onBackPressed();
            }
        }
    }

    /**
     * Alerts the user of a failed cemetery creation operation and logs the exception
     * that occurred.
     *
     * @param call      Call
     * @param throwable Throwable
     */
    @Override
    public void onFailure(Call<CreateVirtualCemeteryResponse> call,
                          Throwable throwable) {

        Log.e(AddVirtualCemeteryFragment.TAG, "Error adding virtual cemetery", throwable);
        showFailureMessage();
    }

    /**
     * Both failure paths dismiss the progress dialog first. The toast appears only while the
     * fragment is still attached.
     */
    public final void showFailureMessage() {
        progressDialog.dismiss();
        FragmentActivity activity = this.fragment.getActivity();
        if (activity != null)
        {
            Toast.makeText(
                    activity,
                    R.string.add_virtual_cemetery_failure_message,
                    Toast.LENGTH_LONG)
                    .show();
        }
    }
}
