/*
 * Asks the user to confirm removing the home location on the profile edit screen, then clears it.
 * The tap builds a yes/no ButtonDialog from the root view's context. Only the yes button has a
 * listener, which zeroes the fragment's latitude and longitude and redraws the location views from
 * the same root view.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.View;

import app.dialog.ButtonDialog;
import app.support.ClickGuard;
import com.mirodex.melvolin.R;
import com.mirodex.melvolin.fragment.EditUserProfileFragment;
import kotlin.jvm.internal.Intrinsics;

/**
 * Allows us to handle the case where the user clicks on the remove home location button.
 */
public final class RemoveHomeLocationClickListener extends ClickGuard.SingleClickListener {

  public final EditUserProfileFragment fragment;
  /**
   * The root view gives the dialog its context and is the view redrawn after removal.
   */
  public final View rootView;

  public RemoveHomeLocationClickListener(EditUserProfileFragment fragment, View rootView) {
    this.fragment = fragment;
    this.rootView = rootView;
  }

  @Override
  public void onSafeClick(View view) {
    Context context = this.rootView.getContext();
      Intrinsics.checkExpressionValueIsNotNull(context, "rootView.context");

    // Each text stays null when the context has no resources, and the dialog is then shown with
    // that text null.
    CharSequence message = null;

    Resources resources = context.getResources();
    if (resources != null) {
      message = resources.getText(R.string.user_profile_remove_home_location_prompt);
    }

    CharSequence negativeText = null;

    if (context.getResources() != null) {
      negativeText = context.getText(R.string.action_no);
    }
    DialogInterface.OnClickListener positiveListener = new RemoveHomeLocationPositiveListener(this);
    CharSequence positiveText = null;

    if (context.getResources() != null) {
      positiveText = context.getText(R.string.action_yes);
    }
    ButtonDialog buttonDialog = new ButtonDialog(context, false, null);
    buttonDialog.setTitle(null);
    buttonDialog.setMessage(message);
    buttonDialog.positiveListener = positiveListener;
    buttonDialog.positiveText = positiveText;
    // No has text but a null listener, so no code here runs for it.
    buttonDialog.negativeListener = null;
    buttonDialog.negativeText = negativeText;
    buttonDialog.negativeTinted = false;
    buttonDialog.neutralListener = null;
    buttonDialog.neutralText = null;
    buttonDialog.neutralTinted = false;
    buttonDialog.textSize = 0;
    buttonDialog.show();

  }

  /**
   * Runs only for the yes button, reaching the fragment and root view through the outer listener.
   */
  private static final class RemoveHomeLocationPositiveListener implements DialogInterface.OnClickListener {

    private final RemoveHomeLocationClickListener owner;

    RemoveHomeLocationPositiveListener(RemoveHomeLocationClickListener owner) {
      this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        RemoveHomeLocationClickListener removeHomeLocationClickListener = this.owner;
        EditUserProfileFragment editUserProfileFragment = removeHomeLocationClickListener.fragment;
      // The removal is stored as 0.0 for both coordinates before the redraw, so
      // updateLocationViews sees the cleared values.
      editUserProfileFragment.latitude = 0.0;
      editUserProfileFragment.longitude = 0.0;
      editUserProfileFragment.updateLocationViews(removeHomeLocationClickListener.rootView);
    }
  }
}
