/*
 * Handles the Retrofit result of an add or edit memorial request, holding the fragment, its
 * progress dialog and the form text captured when the request was built. A non-2xx response, a
 * transport failure or an empty body goes to showFailure. A server error whose message marks a
 * duplicate sends the entered data to the duplicate screen. Any other server error opens an error
 * dialog. A saved memorial leads to navigation. Each of these paths dismisses the progress dialog.
 */
package app.ui.listeners;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import app.dialog.ButtonDialog;
import app.dialog.IndeterminateDialog;
import app.support.ServerErrorMapper;
import app.support.UiUtils;
import app.melvolin.viewmodel.StatusViewModel;
import app.viewmodel.event.Event;
import com.mirodex.melvolin.R;
import com.mirodex.melvolin.fragment.AddEditMemorialFragment;
import com.mirodex.melvolin.model.MemorialDetails;
import com.mirodex.melvolin.model.dto.MemorialDto;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for a request that adds or edits a memorial on the server.
 */
public final class MemorialSubmitCallback implements Callback<MemorialDto> {

    private final AddEditMemorialFragment fragment;
    private final IndeterminateDialog progressDialog;
    /**
     * Form strings captured at construction, so later edits in the fragment do not change them.
     * Dates, places and cemetery id are instead read from the fragment when the response arrives.
     */
    private final String prefix;
    private final String firstName;
    private final String middleName;
    private final String lastName;
    private final String nickName;
    private final String suffix;
    private final String maidenName;
    private final String notes;
    private final String biography;
    private final String longPlot;
    private final String markerTranscription;
    /**
     * Used only to build the analytics messages, for example "Memorial X Failed".
     */
    private final String memorialName;
    /**
     * Used only by showFailure to look up the toast text.
     */
    private final Resources resources;

    /**
     * Every text argument is a String in a fixed order matching the fields, so swapped arguments
     * compile without any warning.
     */
    public MemorialSubmitCallback(
            AddEditMemorialFragment addEditMemorialFragment,
            IndeterminateDialog progressDialog,
            String prefix,
            String firstName,
            String middleName,
            String lastName,
            String nickName,
            String suffix,
            String maidenName,
            String notes,
            String biography,
            String longPlot,
            String markerTranscription,
            String memorialName,
            Resources resources) {
                fragment = addEditMemorialFragment;
                this.progressDialog = progressDialog;
                this.prefix = prefix;
                this.firstName = firstName;
                this.middleName = middleName;
                this.lastName = lastName;
                this.nickName = nickName;
                this.suffix = suffix;
                this.maidenName = maidenName;
                this.notes = notes;
                this.biography = biography;
                this.longPlot = longPlot;
                this.markerTranscription = markerTranscription;
                this.memorialName = memorialName;
                this.resources = resources;
    }

    @Override
      public void onResponse(Call<MemorialDto> call, Response<MemorialDto> response) {
        // For a non-2xx response Retrofit leaves body() null, so any error text the server sent is
        // not shown; the user gets the generic toast.
        if (!response.isSuccessful()) {
            showFailure();
            return;
        }
        // A 2xx response with no body skips this branch and reaches the null check further down.
        com.mirodex.melvolin.model.dto.Error errorResponse = response.body() == null ? null : response.body().getError();
        if (errorResponse != null) {
            // Exact, case-sensitive match on the server text; any other wording or capitalization
            // falls through to the generic error dialog.
            if ("this appears to be a duplicate memorial.".equals(errorResponse.getMessage())) {
                progressDialog.dismiss();

                // Pass the entered data on so the possible duplicates can be shown.
                MemorialDetails memorial = new MemorialDetails();
                memorial.setPrefix(prefix);
                memorial.setFirstName(firstName);
                memorial.setMiddleName(middleName);
                memorial.setLastName(lastName);
                memorial.setNickName(nickName);
                memorial.setSuffix(suffix);
                memorial.setMaidenName(maidenName);
                memorial.setNotes(notes);
                memorial.setBiography(biography);
                memorial.setLongPlot(longPlot);
                memorial.setMarkerTranscription(markerTranscription);
                // A null cemetery id from the fragment is stored as 0.
                memorial.setCemeteryId(fragment.getCemeteryId() != null ? fragment.getCemeteryId() : 0);

                // Day and month are read as fields, while the year goes through getFullYear().
                memorial.setBirthDay(fragment.getBirthDate().day);
                memorial.setBirthMonth(fragment.getBirthDate().month);
                memorial.setBirthYear(fragment.getBirthDate().getFullYear());
                memorial.setBirthCountryId(fragment.getBirthPlace().getCountryIdString());
                memorial.setBirthStateId(fragment.getBirthPlace().getStateIdString());
                // Country and state ids stay strings, but county and city ids are parsed. A null
                // or non-numeric id string throws NumberFormatException here, after the progress
                // dialog was already dismissed.
                memorial.setBirthCountyId(Integer.parseInt(fragment.getBirthPlace().getCountyIdString()));
                memorial.setBirthCityId(Integer.parseInt(fragment.getBirthPlace().getCityIdString()));

                memorial.setDeathDay(fragment.getDeathDate().day);
                memorial.setDeathMonth(fragment.getDeathDate().month);
                memorial.setDeathYear(fragment.getDeathDate().getFullYear());
                memorial.setDeathCountryId(fragment.getDeathPlace().getCountryIdString());
                memorial.setDeathStateId(fragment.getDeathPlace().getStateIdString());
                memorial.setDeathCountyId(Integer.parseInt(fragment.getDeathPlace().getCountyIdString()));
                memorial.setDeathCityId(Integer.parseInt(fragment.getDeathPlace().getCityIdString()));

                Bundle dupeMemorialBundle = new Bundle();
                dupeMemorialBundle.putParcelable("memorial", memorial);
                // If the fragment no longer has a view, navigation is skipped and the user sees
                // nothing further.
                View view = fragment.getView();
                if (view != null) {
                    Navigation.findNavController(view).navigate(R.id.action_addEditMemorialFragment_to_duplicateDisplayFragment, dupeMemorialBundle, null);
                }

            } else {
                // Reads the same message as errorResponse.getMessage(), going through the body a
                // second time.
                String errorMessage = response.body().getError().getMessage();
                this.progressDialog.dismiss();
                final FragmentActivity mainActivity = fragment.getActivity();
                // With the fragment detached no dialog is shown, but the failure is still logged
                // below.
                if (mainActivity != null) {
                    int titleResource;
                    if (fragment.isEditMode()) {
                        titleResource = R.string.edit_memorial_error_title;
                    } else {
                        titleResource = R.string.add_memorial_error_title;
                    }

                    // The title depends on edit mode, and null resources give a null title. The
                    // raw server message is then passed through ServerErrorMapper before display.
                    CharSequence errorTitle = (mainActivity.getResources() == null) ? null : mainActivity.getResources().getText(titleResource);
                    errorMessage = ServerErrorMapper.INSTANCE.resolveServerErrors(errorMessage, fragment.requireContext());

                    CharSequence positiveButtonText = (mainActivity.getResources() == null) ? null : mainActivity.getText(R.string.action_ok);

                    // Only the positive button gets text, the OK string; the negative and neutral
                    // buttons receive neither text nor listener.
                    ButtonDialog errorDialog = new ButtonDialog(mainActivity, false, null);
                    errorDialog.setTitle(errorTitle);
                    errorDialog.setMessage(errorMessage);
                    errorDialog.positiveListener = null;
                    errorDialog.positiveText = positiveButtonText;
                    errorDialog.negativeListener = null;
                    errorDialog.negativeText = null;
                    errorDialog.negativeTinted = false;
                    errorDialog.neutralListener = null;
                    errorDialog.neutralText = null;
                    errorDialog.neutralTinted = false;
                    errorDialog.textSize = 0;
                    errorDialog.show();
                }
                fragment.getAnalyticsDriver().logInfo("Memorial " + memorialName + " Failed", null);
            }
            return;
        }
        // Reached only for a 2xx response whose body carried no error; a missing body counts as
        // failure.
        if (response.body() == null) {
            showFailure();
            return;
        }
        progressDialog.dismiss();
        MemorialDetails savedMemorial = response.body().getMemorial();
        int memorialId = savedMemorial.getMemorialId();
        FragmentActivity activity = fragment.getActivity();
        // When the fragment is detached, only the dialog dismissal above happens: no keyboard
        // hiding, success log or navigation.
        if (activity != null) {
            UiUtils.INSTANCE.hideKeyboard(activity);
            fragment.getAnalyticsDriver().logInfo("Memorial " + memorialName + " Succeeded", null);
            // A minimal MemorialDetails holding only the new id and the captured first and last
            // name is passed on for navigation.
            MemorialDetails memorial = new MemorialDetails();
            memorial.setMemorialId(memorialId);
            memorial.setFirstName(firstName);
            memorial.setLastName(lastName);
            // In edit mode with a StatusViewModel, it posts a one-shot Event(true) on
            // memorialUpdated and pops one back-stack entry. Without that view model it pops three
            // entries and navigates to the memorial. Add mode delegates to
            // popAndNavigateToMemorial(false, ...).
            if (fragment.isEditMode()) {
                NavController navController = NavHostFragment.findNavController(fragment);
                StatusViewModel statusViewModel = fragment.getStatusViewModelOrNull();
                if (statusViewModel != null) {
                    // LiveData.setValue throws off the main thread, so this callback must run on
                    // it, as Retrofit delivers enqueued callbacks on Android.
                    statusViewModel.getMemorialUpdated().setValue(new Event<>(Boolean.TRUE));
                    navController.popBackStack();
                } else {
                    navController.popBackStack();
                    navController.popBackStack();
                    navController.popBackStack();
                    fragment.navigateToMemorial(memorial);
                }
            } else {
                fragment.popAndNavigateToMemorial(false, memorial);
            }
        }
    }

    @Override
    public void onFailure(Call<MemorialDto> call, Throwable t) {
        // Network and conversion errors are logged with the throwable, then take the same
        // user-facing path as HTTP errors.
        Log.e("AddMemorialFragment", "Error editing/adding memorial", t);
        showFailure();
    }

    /**
     * Called for HTTP errors, empty bodies and transport failures. The toast needs an attached
     * activity, but dismissal and the failure log run either way.
     */
    public final void showFailure() {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            Toast.makeText(activity, resources.getString(R.string.add_memorial_failure_ui_message), Toast.LENGTH_LONG).show();
        }
        progressDialog.dismiss();
        fragment.getAnalyticsDriver().logInfo("Memorial " + memorialName + " Failed", null);
    }
}
