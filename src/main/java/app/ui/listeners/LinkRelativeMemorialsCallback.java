/*
 * Handles the reply to a request that sets relations between memorials. A successful response
 * whose body has no error hands the view, inflater, container and still-open progress dialog to
 * the fragment's saveRelations. An unsuccessful HTTP status, an error in the body or a network
 * failure all go through showFailure, which closes the dialog, shows an OK-only failure dialog and
 * redraws the relatives from the fragment's current memorial. The fragment, view, inflater and
 * dialog are captured together so both paths work on the same screen.
 */
package app.ui.listeners;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.mirodex.melvolin.R;
import com.mirodex.melvolin.fragment.LinkRelativeMemorialsFragment;
import com.mirodex.melvolin.model.MemorialDetails;
import com.mirodex.melvolin.model.dto.SimpleStatusDto;

import app.dialog.ButtonDialog;
import app.dialog.IndeterminateDialog;
import app.ui.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LinkRelativeMemorialsCallback implements Callback<SimpleStatusDto> {
    public final LinkRelativeMemorialsFragment fragment;
    public final View view;
    public final LayoutInflater inflater;
    public final IndeterminateDialog progressDialog;

    public LinkRelativeMemorialsCallback(LinkRelativeMemorialsFragment fragment, View view, LayoutInflater inflater, IndeterminateDialog progressDialog) {
        this.fragment = fragment;
        this.view = view;
        this.inflater = inflater;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(Call<SimpleStatusDto> call, Response<SimpleStatusDto> response) {
        if (call == null) {
            Intrinsics.checkParameterIsNotNull(call, "call");
            throw null;
        }

        if (response == null) {
            Intrinsics.checkParameterIsNotNull(response, "response");
            throw null;
        }

        // isSuccessful checks only the HTTP status, so a 2xx reply can still carry an error
        // object, handled below.
        if (!response.isSuccessful()) {
            showFailure();
        } else {
            // An empty body on a 2xx reply throws a NullPointerException here instead of reaching
            // showFailure.
            SimpleStatusDto status = response.body();
            if (status == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            if (status.getError() != null) {
                // The server message is logged under the LinkRelativeMemorials tag, e.g. "Error
                // setting relations: " followed by the message, before the failure dialog is
                // shown.
                StringBuilder builder = ViewUtils.newStringBuilder("Error setting relations: ");
                status = response.body();
                if (status == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                com.mirodex.melvolin.model.dto.Error error = status.getError();
                if (error == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                Log.e("LinkRelativeMemorials", builder.append(error.getMessage()).toString());
                showFailure();
            } else {
                Intrinsics.checkExpressionValueIsNotNull(this.inflater, "inflater");
                // The progress dialog is handed on rather than dismissed here, so saveRelations
                // decides when it closes.
                this.fragment.saveRelations(this.view, this.inflater, this.fragment.getContainer(), this.progressDialog);
            }
        }

    }

    @Override
    public void onFailure(Call<SimpleStatusDto> call, Throwable t) {
        if (call == null) {
            Intrinsics.checkParameterIsNotNull(call, "call");
            throw null;
        }

        if (t == null) {
            Intrinsics.checkParameterIsNotNull(t, "t");
            throw null;
        }

        // The throwable is logged with its stack trace; the user sees the same dialog as for an
        // error reported in the body.
        Log.e("LinkRelativeMemorials", "Error setting relations.", t);
        this.showFailure();
    }

    /**
     * Closes the progress dialog even when the fragment has lost its activity; the failure dialog
     * and the redraw happen only while an activity exists.
     */
    public final void showFailure() {
        this.progressDialog.dismiss();
        Activity activity = this.fragment.getActivity();
        if (activity != null) {
            ButtonDialog dialog = new ButtonDialog(activity);
            dialog.setTitle(R.string.action_link_relatives);
            dialog.setMessage(activity.getString(R.string.link_memorials_command_failure_message));
            String okText = this.fragment.getResources().getString(R.string.action_ok);
            Intrinsics.checkExpressionValueIsNotNull(okText, "resources.getString(R.string.action_ok)");
            // OK carries no listener, so it starts nothing further here.
            dialog.setButton(-1, okText, (android.content.DialogInterface.OnClickListener)null);
            dialog.show();
            // A null memorial or view throws here, after the failure dialog is already showing.
            MemorialDetails memorialDetails = this.fragment.getMemorial();
            if (memorialDetails == null) {
                Intrinsics.throwNpe();
                throw null;
            } else {
                View memorialView = this.view;
                if (memorialView == null) {
                    Intrinsics.throwNpe();
                    throw null;
                } else {
                    LayoutInflater layoutInflater = this.inflater;
                    Intrinsics.checkExpressionValueIsNotNull(layoutInflater, "inflater");
                    this.fragment.populateRelatives(memorialDetails, memorialView, layoutInflater, this.fragment.getContainer());
                }
            }
        }
    }
}
