/*
 * Handles the reply to saving the user's profile from the profile edit screen. On success it
 * stores the user this callback was built with, carrying over the fragment's token, and hides the
 * keyboard. It then either uploads the picked profile photo as a second request or, with no photo,
 * dismisses the progress dialog and goes back. The upload is a multipart request built from the
 * stored user's contributor id and token, and it is handed to PhotoUploadCallback. Any failed
 * status, body without success or transport error ends in showFailure.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;

import app.dialog.IndeterminateDialog;
import app.manager.UserManager;
import app.support.UiUtils;
import com.mirodex.melvolin.R;
import com.mirodex.melvolin.fragment.EditUserProfileFragment;
import com.mirodex.melvolin.http.services.UploadService;
import com.mirodex.melvolin.model.User;
import com.mirodex.melvolin.model.dto.SimpleStatusDto;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for the request that updates the user's profile.
 */
public final class ProfileUpdateCallback implements Callback<SimpleStatusDto> {

    /**
     * Supplies the user manager, current user, progress dialog, photo file and upload service used
     * on success.
     */
    public final EditUserProfileFragment fragment;
    /**
     * The edited profile; it replaces the stored user only after the server reports success.
     */
    public final User user;

    public ProfileUpdateCallback(EditUserProfileFragment fragment, User user) {
        this.fragment = fragment;
        this.user = user;
    }

    /**
     * Success means isSuccessful() is true and body.wasSuccessful() holds. Every other reply falls through to
     * showFailure at the end.
     */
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

        if (response.isSuccessful()) {
            SimpleStatusDto body = response.body();
            if (body == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            if (body.wasSuccessful()) {
                // store the updated user, keeping the current token
                UserManager userManager = fragment.userManager;
                if (userManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("userManager");
                    throw null;
                }

                // With no fragment user the token is set to null.
                user.setToken(fragment.user != null ? fragment.user.getToken() : null);
                userManager.setUser(user);

                ComponentActivity activity = fragment.getActivity();

                if (activity != null) {
                    UiUtils.INSTANCE.hideKeyboard(activity);
                }

                // A photo is uploaded only when photoFile2 is set and the file still exists on
                // disk; otherwise the screen closes right away.
                if (fragment.photoFile2 != null && fragment.photoFile2.exists()) {
                    if (activity != null) {
                        // progressDialog must be non-null here; it is kept open with a new message
                        // for the upload rather than dismissed.
                        IndeterminateDialog progressDialog = fragment.progressDialog;
                        if (progressDialog == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        progressDialog.setMessage(R.string.uploading_photo_progress);
                    }

                    File uploadPhoto = fragment.photoFile2;
                    if (uploadPhoto == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    MediaType mediaType = MediaType.get("image/jpg");
                    RequestBody requestFile = RequestBody.create(uploadPhoto, mediaType);

                    File partPhoto = fragment.photoFile2;
                    if (partPhoto == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    // The form field is named "uploadedImage" and the file's own name is sent as
                    // the filename.
                    MultipartBody.Part part = MultipartBody.Part.createFormData("uploadedImage", partPhoto.getName(), requestFile);

                    // The text parts carry no media type; "addPhoto" and "contributor" are fixed
                    // values.
                    RequestBody actionPart = RequestBody.create("addPhoto", null);
                    RequestBody.Companion partType = RequestBody.Companion;
                    // The user is read back from the user manager, which was just given the
                    // updated user by setUser above; each read must be non-null.
                    User user = fragment.getUserManager().getUser();
                    if (user == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    RequestBody contributorIdPart = partType.create(String.valueOf(user.getContributorId()), null);

                    RequestBody.Companion partType2 = RequestBody.Companion;
                    User user2 = fragment.getUserManager().getUser();
                    if (user2 == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    RequestBody tokenPart = partType2.create(user2.getTokenOrBlank(), null);
                    RequestBody typePart = RequestBody.create("contributor", null);
                    RequestBody.Companion partType3 = RequestBody.Companion;
                    User user3 = fragment.getUserManager().getUser();

                    if (user3 == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    // The contributor id is sent twice, once as the contributor id part and once
                    // as the type id part.
                    RequestBody typeIdPart = partType3.create(String.valueOf(user3.getContributorId()), null);

                    UploadService uploadService = fragment.uploadService;
                    if (uploadService == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("uploadService");
                        throw null;
                    }

                    // The arguments go in the order action, contributor id, token, type, type id,
                    // file; the callback receives the fragment to finish the flow.
                    uploadService.uploadContributorPhoto(
                            actionPart,
                            contributorIdPart,
                            tokenPart,
                            typePart,
                            typeIdPart,
                            part
                    ).enqueue(new PhotoUploadCallback(fragment));

                } else {
                    // With no photo to upload, the dialog is dismissed here and the back press
                    // leaves the screen, which ends the save.
                    Dialog dialog = fragment.progressDialog;

                    if (dialog == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }

                    dialog.dismiss();

                    if (activity != null) {
                        activity.onBackPressed();
                    }
                }
                // The return keeps a successful save from also reaching showFailure.
                return;
            }
        }
        showFailure();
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

        // Transport errors are logged before the failure toast; status failures reach showFailure
        // without a log.
        Log.e("UserProfileEditFragment", "error updating contributor", throwable);
        showFailure();
    }

    /**
     * The toast needs an activity, but the dialog is dismissed in every case, and a null
     * progressDialog throws.
     */
    public final void showFailure() {
        FragmentActivity activity = fragment.getActivity();

        if (activity != null) {
            Toast.makeText(
                    activity,
                    fragment.getResources().getString(R.string.failed_to_update_contributor),
                    Toast.LENGTH_LONG
            ).show();
        }

        Dialog dialog = fragment.progressDialog;
        if (dialog == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        dialog.dismiss();
    }

}
