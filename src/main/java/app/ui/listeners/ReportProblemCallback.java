/*
 * Handles the reply to a report-problem request sent from AddPhotoRequestProblemFragment. On a 2xx
 * reply, a non-empty body is parsed as a JSON status carrying an error and shown as a failure. An
 * empty body counts as success: the keyboard is hidden, a toast is shown and the fragment reloads
 * photo requests with the same progress dialog. HTTP errors, transport failures and reported
 * problems all go through showError, which closes the progress dialog before showing a dialog with
 * one close button.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.mirodex.melvolin.R;
import com.mirodex.melvolin.fragment.AddPhotoRequestProblemFragment;
import com.mirodex.melvolin.model.MemorialDetails;
import com.mirodex.melvolin.model.dto.SimpleStatusDto;

import java.io.IOException;

import app.dialog.ButtonDialog;
import app.dialog.IndeterminateDialog;
import app.support.ServerErrorMapper;
import app.support.UiUtils;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A callback to handle the report problem response events.
 */
public final class ReportProblemCallback implements Callback<ResponseBody> {

    public final AddPhotoRequestProblemFragment fragment;

    public final MemorialDetails details;

    public final IndeterminateDialog dialog;

    /**
     * Captured at construction so onFailure can build its message even when the fragment is no
     * longer attached.
     */
    public final Resources resources;

    public ReportProblemCallback(AddPhotoRequestProblemFragment fragment, MemorialDetails details, IndeterminateDialog dialog, Resources resources) {
        this.fragment = fragment;
        this.details = details;
        this.dialog = dialog;
        this.resources = resources;
    }

    /*
     * (non-Javadoc)
     *
     * @see retrofit2.Callback#onResponse(retrofit2.Call, retrofit2.Response)
     */
    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

        // When the fragment is detached, only the progress dialog is dismissed.
        final FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            if (!response.isSuccessful()) {
                showError(fragment.getString(R.string.add_photo_request_problem_error));
            } else {
                // For example, a contentLength of 0, or -1 when OkHttp does not know the length,
                // takes the success branch.
                if (response.body().contentLength() > 0) {

                    // A non-empty body carries an error status
                    final String json;
                    try {
                        json = response.body().string();
                    } catch (IOException ex) {
                        // A read failure is rethrown unchecked, so it leaves the callback instead
                        // of reaching showError.
                        throw new RuntimeException(ex);
                    }
                    final SimpleStatusDto simpleStatusDto = fragment.gson.fromJson(json, SimpleStatusDto.class);
                    // The raw server message is passed through ServerErrorMapper, together with
                    // the activity, before it is shown.
                    final String message = ServerErrorMapper.INSTANCE.resolveServerErrors
                            (simpleStatusDto.getError().getMessage(), activity);

                    // The shown text is the failure string, a colon and a line break, then the
                    // mapped server message.
                    showError(fragment.getString(R.string.report_problem_status_message_failure) + ": \n" + message);
                } else {

                    UiUtils.INSTANCE.hideKeyboard(activity);
                    Toast.makeText(activity, R.string.report_problem_status_message_success, Toast.LENGTH_LONG).show();

                    fragment.loadPhotoRequests(details, dialog, true, null);
                }
            }
        } else {
            dialog.dismiss();
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Log.e(AddPhotoRequestProblemFragment.TAG, "Error adding photo request", t);
        showError(resources.getString(R.string.add_photo_request_problem_error));
    }

    public final void showError(String message) {
        dialog.dismiss();

        final FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            final ButtonDialog buttonDialog = new ButtonDialog(activity);
            buttonDialog.setTitle(resources.getString(R.string.report_problem_status_dialog_title));
            buttonDialog.setMessage(message);
            buttonDialog.setButton(DialogInterface.BUTTON_POSITIVE,
                    resources.getString(R.string.action_close),
                    new DismissClickListener(buttonDialog));
            buttonDialog.show();
        }
    }
}
