/*
 * Handles the server's reply to an add-friend request made from UserProfileFragment. The add
 * counts as a success only when the HTTP status is a success and the body's wasSuccessful() is
 * true. In that case a long toast confirms it, if the fragment still has an activity. Every other
 * outcome, including a transport failure, goes to showFailureDialog, which shows a one-button
 * dialog that closes itself.
 */
package app.ui.listeners;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.dialog.ButtonDialog;
import com.mirodex.melvolin.R;
import com.mirodex.melvolin.fragment.UserProfileFragment;
import com.mirodex.melvolin.model.dto.SimpleStatusDto;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback used by {@link UserProfileFragment} when adding a friend
 */
public final class AddFriendCallback implements Callback<SimpleStatusDto> {
    /**
     * Used only to reach the host activity. getActivity() returns null once the fragment is
     * detached, so each use checks for that.
     */
    public final UserProfileFragment fragment;

    public AddFriendCallback(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<SimpleStatusDto> call, Response<SimpleStatusDto> response) {
        // A null argument makes Kotlin's Intrinsics throw. The same guard opens every Retrofit
        // callback in this package.
        if (call == null) {
            Intrinsics.checkNotNullParameter(call, "call");
            throw null;
        }

        if (response == null) {
            Intrinsics.checkNotNullParameter(response, "response");
            throw null;
        }

        if (response.isSuccessful()) {
            SimpleStatusDto status = response.body();
            // A successful status with an empty body throws here rather than falling through to
            // the failure dialog.
            if (status == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            if (status.wasSuccessful()) {
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    Toast.makeText(activity, R.string.friend_added_success_message, Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
        // Reached for a non-success HTTP status, or for a body whose wasSuccessful() is false.
        showFailureDialog();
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

        // Network or conversion errors are logged under the fragment's tag, then get the same
        // dialog as a refused request.
        Log.e("UserProfileFragment", "error adding friend", t);
        showFailureDialog();
    }

    /**
     * Does nothing when the fragment has no activity. The message and button label are read from
     * resources. The positive button uses the shared CloseDialogListener. The title, the negative
     * and neutral texts and their listeners are set to null, and textSize is set to 0, before
     * show().
     */
    public final void showFailureDialog() {
        Context activity = fragment.getActivity();
        if (activity != null) {
            CharSequence message = (activity.getResources() == null)
                                   ? null
                                   : activity.getResources().getText(R.string.friend_add_failure_message);
            CloseDialogListener listener = CloseDialogListener.instance;
            CharSequence buttonTitle = (activity.getResources() == null)
                                       ? null
                                       : activity.getText(R.string.action_close);
            ButtonDialog dialog = new ButtonDialog(activity, false, null);
            dialog.setTitle(null);
            dialog.setMessage(message);
            dialog.positiveListener = listener;
            dialog.positiveText = buttonTitle;
            dialog.negativeListener = null;
            dialog.negativeText = null;
            dialog.negativeTinted = false;
            dialog.neutralListener = null;
            dialog.neutralText = null;
            dialog.neutralTinted = false;
            dialog.textSize = 0;
            dialog.show();
        }
    }
}
