/*
 * Deletes the memorial shown on the memorial details screen when the dialog button it is attached
 * to is pressed. The request uses the memorial id from the fragment's details and runs
 * asynchronously. Its callback either toasts success and pops the navigation back stack, or shows
 * a message-only dialog through showFailure. Transport failures, non-2xx replies and bodies with
 * an error all end in that same dialog.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;

import app.dialog.ButtonDialog;
import app.ui.ViewUtils;
import com.mirodex.melvolin.R;
import com.mirodex.melvolin.fragment.MemorialDetailsFragment;
import com.mirodex.melvolin.model.dto.SimpleStatusDto;
import androidx.navigation.Navigation;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Dialog click listener that deletes the currently displayed memorial.
 */
public final class MemorialDeleteClickListener implements DialogInterface.OnClickListener {

    /**
     * Supplies the memorial service, the memorial details, the activity for toasts and dialogs,
     * and the view used to find the nav controller.
     */
    public final MemorialDetailsFragment fragment;

    public MemorialDeleteClickListener(MemorialDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The memorial id is read once, when the request is built.
        fragment.getMemorialService().deleteMemorial(
                MemorialDetailsFragment.getMemorialDetails(fragment).getMemorialId()
        ).enqueue(new Callback<SimpleStatusDto>() {

            // A failed HTTP status goes straight to showFailure without logging, unlike the
            // error-body and transport paths.
            @Override
            public void onResponse(Call<SimpleStatusDto> call, Response<SimpleStatusDto> response) {
                // Kotlin null checks on the parameters; checkNotNullParameter throws for a null
                // argument.
                if (call == null) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    throw null;
                }
                if (response == null) {
                    Intrinsics.checkNotNullParameter(response, "response");
                    throw null;
                }

                if (!response.isSuccessful()) {
                    showFailure();
                    return;
                }
                SimpleStatusDto body = response.body();
                // When isSuccessful() is true, a body must be present. A null body throws instead of showing
                // the failure dialog.
                if (body == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // A body with an error has its message logged and is shown as a failure. The error
                // is read again from response.body(), which holds the same body checked above.
                if (body.getError() != null) {
                    StringBuilder builder = ViewUtils.newStringBuilder("Error deleting memorial: ");
                    SimpleStatusDto body2 = response.body();
                    if (body2 == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    com.mirodex.melvolin.model.dto.Error error = body2.getError();
                    if (error == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Log.e("MemorialDetailsFragment", builder.append(error.getMessage()).toString());
                    showFailure();
                    return;
                }

                // Without an attached activity, no toast is shown and no navigation happens, even
                // though the reply reported success.
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    Toast.makeText(
                            activity,
                            R.string.memorial_action_memorial_deleted_successfully_title,
                            Toast.LENGTH_LONG
                    ).show();

                    // requireView throws if the fragment has no view at this point.
                    NavController findNavController = Navigation.findNavController(fragment.requireView());

                    Intrinsics.checkExpressionValueIsNotNull(findNavController, "Navigation.findNavController(requireView())");
                    // Pops the current destination, so the user leaves the details screen of the
                    // deleted memorial.
                    findNavController.popBackStack();
                }
            }

            @Override
            public void onFailure(Call<SimpleStatusDto> call, Throwable throwable) {
                if (call == null) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    throw null;
                }
                if (throwable == null) {
                    Intrinsics.checkNotNullParameter(throwable, "t");
                    throw null;
                }

                // The throwable is logged under the details fragment's tag before the dialog is
                // shown.
                Log.e("MemorialDetailsFragment", "Error deleting memorial", throwable);
                showFailure();
            }

            // Builds a ButtonDialog with only a message. The title and all three button texts and
            // listeners are null, and textSize is 0, with every field set explicitly.
            public final void showFailure() {
                // With no activity attached, showFailure does nothing.
                Context context = fragment.getActivity();
                if (context != null) {
                    CharSequence message = null;

                    Resources resources = context.getResources();
                    if (resources != null) {
                        // The message stays null when the context has no resources.
                        message = resources.getText(R.string.memorial_action_delete_memorial_failure_message);
                    }

                    ButtonDialog buttonDialog = new ButtonDialog(context, false, null);
                    buttonDialog.setTitle(null);
                    buttonDialog.setMessage(message);
                    buttonDialog.positiveListener = null;
                    buttonDialog.positiveText = null;
                    buttonDialog.negativeListener = null;
                    buttonDialog.negativeText = null;
                    buttonDialog.negativeTinted = false;
                    buttonDialog.neutralListener = null;
                    buttonDialog.neutralText = null;
                    buttonDialog.neutralTinted = false;
                    buttonDialog.textSize = 0;
                    buttonDialog.show();
                }
            }

        });
    }
}
