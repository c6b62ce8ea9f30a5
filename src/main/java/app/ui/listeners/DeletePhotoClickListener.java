/*
 * Deletes the photo shown in the image viewer when the confirmation dialog is answered. It takes
 * the photo at the pager's current index, sends an asynchronous delete request for its id, and
 * handles the reply. A successful body posts the deleted photo on the view model and pops the
 * viewer off the back stack. A missing or unsuccessful body, or a failed call, shows an error
 * dialog. The which argument is not examined, so any button of that dialog starts the deletion.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.View;

import app.dialog.ButtonDialog;
import app.melvolin.viewmodel.PhotoViewModel;
import app.viewmodel.event.Event;
import com.mirodex.melvolin.R;
import com.mirodex.melvolin.fragment.ImageViewerFragment;
import com.mirodex.melvolin.model.dto.SimpleStatusDto;
import com.mirodex.melvolin.model.frontend.Photo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import androidx.navigation.Navigation;

/**
 * Upon confirmation, deletes the displayed photo on the server.  On success the view model is
 * informed and the viewer navigates up; otherwise an error dialog is shown.
 */
public final class DeletePhotoClickListener implements DialogInterface.OnClickListener {
    public DeletePhotoClickListener(ImageViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Captured before the request, so the callback reports the photo shown when deletion
        // started even if the pager moves meanwhile.
        Photo selectedPhoto =
                fragment.photoViewAdapter.photos[fragment.viewPager.getCurrentItem()];
        String cloudPhotoId = String.valueOf(selectedPhoto.getPhotoId());

        fragment.getPhotoService().deletePhoto(cloudPhotoId).enqueue(new Callback<SimpleStatusDto>() {
            @Override
            public void onResponse(Call<SimpleStatusDto> call,
                                   Response<SimpleStatusDto> response) {

                SimpleStatusDto body = response.body();
                // A null body, which Retrofit returns for non-2xx replies, is treated like
                // wasSuccessful() being false.
                if (body != null && body.wasSuccessful()) {
                    // inform viewmodel that the photo has been deleted
                    PhotoViewModel viewModel = fragment.viewModel;
                    // postValue lets the value reach observers on the main thread even if this
                    // callback runs elsewhere.
                    viewModel.photo.postValue(new Event<>(selectedPhoto));

                    View view = fragment.getView();
                    // The view is null once the fragment's view is destroyed; navigation is then
                    // skipped.
                    if (view != null) {
                        Navigation.findNavController(view).popBackStack();
                    }
                } else {
                    this.showDeleteError();
                }
            }

            @Override
            public void onFailure(Call<SimpleStatusDto> call,
                                  Throwable t) {

                this.showDeleteError();
            }

            public final void showDeleteError() {
                // No dialog is shown when the fragment is no longer attached to an activity.
                Context activity = fragment.getActivity();
                if (activity != null) {
                    Resources resources = activity.getResources();
                    CharSequence message = null;
                    if (resources != null) {
                        message = resources.getText(R.string.delete_photo_error_message);
                    }
                    ButtonDialog errorDialog =
                            new ButtonDialog(activity, false, null);
                    // Only the message is set; the title and all three buttons are cleared.
                    errorDialog.setTitle(null);
                    errorDialog.setMessage(message);
                    errorDialog.positiveListener = null;
                    errorDialog.positiveText = null;
                    errorDialog.negativeListener = null;
                    errorDialog.negativeText = null;
                    errorDialog.negativeTinted = false;
                    errorDialog.neutralListener = null;
                    errorDialog.neutralText = null;
                    errorDialog.neutralTinted = false;
                    errorDialog.textSize = 0;
                    errorDialog.show();
                }
            }
        });
    }

    public final ImageViewerFragment fragment;

}
