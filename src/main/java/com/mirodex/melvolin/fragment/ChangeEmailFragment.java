/*
 * Form screen for changing the account email: the user enters a new email and the current
 * password, and the menu action sends a request that also carries the current email from the user
 * manager. A progress dialog is shown while ChangeEmailCallback handles the reply. showError maps
 * server codes 1000 to 1005 to specific messages in a one-button dialog, and any other code or
 * null gets the generic message. The bottom Done button only leaves the screen, and onDestroyView
 * dismisses the progress dialog.
 */
package com.mirodex.melvolin.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mirodex.melvolin.R;
import app.ui.listeners.ChangeEmailCallback;
import com.mirodex.melvolin.http.services.frontend.UserService;
import com.mirodex.melvolin.model.User;
import com.mirodex.melvolin.model.frontend.EmailChangeRequest;
import app.dialog.ButtonDialog;
import app.dialog.IndeterminateDialog;
import com.google.android.material.snackbar.Snackbar;


import androidx.navigation.fragment.NavHostFragment;
import dagger.android.support.AndroidSupportInjection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ChangeEmailFragment
extends BaseFragment {

    public TextView tvCheckEmail;
    public EditText newEmail;
    public EditText verifyPassword;
    /**
     * Created in onCreateView and shown just before the request is sent; onDestroyView dismisses
     * it.
     */
    public IndeterminateDialog progressDialog;

    public Button done;

    /**
     * Must be set before the change action runs, or an uninitialized-property exception is thrown.
     */
    public UserService userService;

    /**
     * Example: code 1003 shows the invalid-new-email message; 999 or null shows the generic error.
     */
    public final void showError(Integer oc) {
        int defaultMessage = R.string.change_email_generic_error;

        if (oc != null) {
            switch(oc) {
                case 1000:
                    defaultMessage = R.string.change_email_error_password_required;
                    break;
                case 1001:
                    defaultMessage = R.string.change_email_error_password_invalid;
                    break;
                case 1002:
                    defaultMessage = R.string.change_email_error_old_email_invalid;
                    break;
                case 1003:
                    defaultMessage = R.string.change_email_error_new_email_invalid;
                    break;
                case 1004:
                    defaultMessage = R.string.change_email_error_new_old_equals;
                    break;
                case 1005:
                    defaultMessage = R.string.change_email_error_new_exists;
                    break;
                default:
                    defaultMessage = R.string.change_email_generic_error;
                    break;
            }
        }

        Context context = this.requireActivity();
        Intrinsics.checkExpressionValueIsNotNull(context, "requireActivity()");

        // When resources are missing, the title, message and button text are all null.
        CharSequence title = context.getResources() == null
            ? null
            : context.getResources().getText(R.string.change_email_error_title);

        CharSequence message = context.getResources() == null
                ? null
                : context.getResources().getText(defaultMessage);

        CharSequence positive = context.getResources() == null
                ? null
                : context.getText(R.string.action_done);

        ButtonDialog builder = new ButtonDialog(context, false, null);

        builder.setTitle(title);
        builder.setMessage(message);

        // Only the positive button gets text, and it has no listener; the negative and neutral
        // fields are cleared.
        builder.positiveListener = null;
        builder.positiveText = positive;
        builder.negativeListener = null;
        builder.negativeText = null;
        builder.negativeTinted = false;
        builder.neutralListener = null;
        builder.neutralText = null;
        builder.neutralTinted = false;
        builder.textSize = 0;

        builder.show();
    }


    /**
     * Bit 1 of the mask replaces oc with null: mask 1 always gives the generic message, while mask
     * 0 passes oc through unchanged.
     */
    public static void showErrorDefault$default(ChangeEmailFragment fragment, Integer oc, int mask) {
        if ((mask & 1) != 0) {
            oc = null;
        }

        fragment.showError(oc);
    }


    public void onAttach(Context context) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        } else {
            super.onAttach(context);
            AndroidSupportInjection.inject(this);
            this.getAnalyticsDriver().startFragment(ChangeEmailFragment.class.getSimpleName());
        }
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (menu == null) {
            Intrinsics.checkNotNullParameter(menu, "menu");
            throw null;
        } else {
            if (inflater == null) {
                Intrinsics.checkNotNullParameter(inflater, "inflater");
                throw null;
            }

            inflater.inflate(R.menu.change_email, menu);
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            Intrinsics.checkNotNullParameter(inflater, "inflater");
            throw null;
        } else {
            View rootView = inflater.inflate(R.layout.fragment_change_email, (ViewGroup)null, false);

            Context context = this.requireActivity();
            Intrinsics.checkExpressionValueIsNotNull(context, "requireActivity()");
            // Made once per view, so a recreated view gets a new dialog.
            this.progressDialog = new IndeterminateDialog(context, R.string.change_email_updating_email);

            View foundView = rootView.findViewById(R.id.et_new_email);
            Intrinsics.checkExpressionValueIsNotNull(foundView, "rootView.findViewById(R.id.et_new_email)");
            this.newEmail = (EditText) foundView;

            foundView = rootView.findViewById(R.id.et_verify_password);
            Intrinsics.checkExpressionValueIsNotNull(foundView, "rootView.findViewById(R.id.et_verify_password)");
            this.verifyPassword = (EditText) foundView;

            foundView = rootView.findViewById(R.id.tv_check_email_to_verify);
            Intrinsics.checkExpressionValueIsNotNull(foundView, "rootView.findViewById(R.id.tv_check_email_to_verify)");
            this.tvCheckEmail = (TextView) foundView;

            foundView = rootView.findViewById(R.id.bt_done);
            Intrinsics.checkExpressionValueIsNotNull(foundView, "rootView.findViewById(R.id.bt_done)");
            this.done = (Button) foundView;

            // Leaves the screen without sending anything; the email change is only sent from the
            // menu action.
            done.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View it) {
                    NavHostFragment.findNavController(ChangeEmailFragment.this).popBackStack();
                }
            });

            this.setHasOptionsMenu(true);
            return rootView;
        }
    }

    public void onDetach() {
        super.onDetach();
        this.getAnalyticsDriver().endFragment(ChangeEmailFragment.class.getSimpleName());
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item == null) {
            Intrinsics.checkNotNullParameter(item, "item");
            throw null;
        }
        else {
            int id = item.getItemId();

            // Only the change-email item is handled here; every other item goes to the superclass.
            if (id != R.id.action_change_email) {
                return super.onOptionsItemSelected(item);
            }
            else {
                EditText field = this.newEmail;
                if (field == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("newEmail");
                    throw null;
                }
                else {
                    Editable text = field.getText();
                    Intrinsics.checkExpressionValueIsNotNull(text, "newEmail.text");
                    // Both fields must be non-blank, meaning not empty and not only whitespace; "
                    // " counts as blank and leads to the snackbar below.
                    if (!StringsKt.isBlank(text)) {
                        field = this.verifyPassword;
                        if (field == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("verifyPassword");
                            throw null;
                        }
                        text = field.getText();
                        Intrinsics.checkExpressionValueIsNotNull(text, "verifyPassword.text");
                        if (!StringsKt.isBlank(text)) {
                            // The signed-in user and their current email must both be present; if
                            // either is null, an exception is thrown.
                            User user = this.getUserManager().getUser();
                            if (user == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }

                            String currentEmail = user.getEmail();

                            if (currentEmail == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }

                            EditText input = this.newEmail;
                            if (input == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("newEmail");
                                throw null;
                            }

                            String newEmail = input.getText().toString();
                            input = this.verifyPassword;
                            if (input == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("verifyPassword");
                                throw null;
                            }

                            String password = input.getText().toString();

                            // Arguments are in the order new email, current email, then password.
                            EmailChangeRequest emailChangeRequest = new EmailChangeRequest(newEmail, currentEmail, password);

                            Dialog dialog = this.progressDialog;
                            if (dialog == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
                                throw null;
                            }

                            // Shown before the request is enqueued; closing it is left to the
                            // reply handling or to onDestroyView.
                            dialog.show();

                            UserService service = this.userService;
                            if (service == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("userService");
                                throw null;
                            }

                            service.changeEmail(emailChangeRequest)
                                    .enqueue(new ChangeEmailCallback(this));

                            return true;
                        }
                    }

                    // Duration 0 is Snackbar.LENGTH_LONG.
                    Snackbar.make(requireView(), "Enter both an email and your password.", 0).show();

                    // The item counts as handled even when validation fails.
                    return true;
                }
            }
        }
    }

    public void onDestroyView() {
        // Null when the view was never created; dismissing it keeps the dialog from outliving the
        // view.
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public void clearViewState() {
    }
}
