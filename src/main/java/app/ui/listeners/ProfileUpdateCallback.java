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

/**
 * Callback for the request that updates the user's profile.
 */
public final class ProfileUpdateCallback implements w.f<SimpleStatusDto> {

    public final EditUserProfileFragment fragment;
    public final User user;

    public ProfileUpdateCallback(EditUserProfileFragment fragment, User user) {
        this.fragment = fragment;
        this.user = user;
    }

    /**
     * Success means c() is true and body.wasSuccessful() holds. Every other reply falls through to
     * showFailure at the end.
     */
    @Override
    public void a(w.d<SimpleStatusDto> call, w.e0<SimpleStatusDto> response) {
        if (call == null) {
            t.p.c.i.h("call");
            throw null;
        }
        if (response == null) {
            t.p.c.i.h("response");
            throw null;
        }

        if (response.c()) {
            SimpleStatusDto body = response.b;
            // A null body throws rather than reaching showFailure.
            if (body == null) {
                t.p.c.i.g();
                throw null;
            }
            if (body.wasSuccessful()) {
                // store the updated user, keeping the current token
                UserManager userManager = fragment.userManager;
                if (userManager == null) {
                    t.p.c.i.i("userManager");
                    throw null;
                }

                // The current token is copied onto the edited user before it is stored. If
                // fragment.user is null, the stored user gets a null token.
                user.setToken(fragment.user != null ? fragment.user.getToken() : null);
                userManager.setUser(user);

                ComponentActivity activity = fragment.getActivity();

                if (activity != null) {
                    UiUtils.INSTANCE.hideKeyboard(activity);
                }

                // A photo is uploaded only if photoFile2 is set and exists on disk. Otherwise the
                // dialog closes and the screen goes back at once.
                if (fragment.photoFile2 != null && fragment.photoFile2.exists()) {
                    // The progress message changes only while attached, but the upload below
                    // starts either way.
                    if (activity != null) {
                        IndeterminateDialog progressDialog = fragment.progressDialog;
                        if (progressDialog == null) {
                            t.p.c.i.g();
                            throw null;
                        }
                        progressDialog.setMessage(R.string.uploading_photo_progress);
                    }

                    File uploadPhoto = fragment.photoFile2;
                    if (uploadPhoto == null) {
                        t.p.c.i.g();
                        throw null;
                    }
                    // The image/jpg content type is sent whatever the file's actual format.
                    u.b0 mediaType = u.b0.a.b("image/jpg");
                    u.g0 requestFile = new u.g0(uploadPhoto, mediaType);

                    File partPhoto = fragment.photoFile2;
                    if (partPhoto == null) {
                        t.p.c.i.g();
                        throw null;
                    }
                    // The file travels as the uploadedImage part under its own file name.
                    u.c0.c part = u.c0.c.b("uploadedImage", partPhoto.getName(), requestFile);

                    // The text parts are built in uploadContributorPhoto's parameter order:
                    // action, contributor id, token, type and type id.
                    u.i0 actionPart = u.i0.a.b(u.i0.a_4, "addPhoto", null, 1);
                    u.i0.a partType = u.i0.a_4;
                    // Contributor id and token are read after setUser above, so they come from the
                    // user just stored.
                    User user = fragment.getUserManager().getUser();
                    if (user == null) {
                        t.p.c.i.g();
                        throw null;
                    }
                    u.i0 contributorIdPart = u.i0.a.b(partType, String.valueOf(user.getContributorId()), null, 1);

                    u.i0.a partType2 = u.i0.a_4;
                    User user2 = fragment.getUserManager().getUser();
                    if (user2 == null) {
                        t.p.c.i.g();
                        throw null;
                    }
                    u.i0 tokenPart = u.i0.a.b(partType2, user2.getTokenOrBlank(), null, 1);
                    u.i0 typePart = u.i0.a.b(u.i0.a_4, "contributor", null, 1);
                    u.i0.a partType3 = u.i0.a_4;
                    User user3 = fragment.getUserManager().getUser();

                    if (user3 == null) {
                        t.p.c.i.g();
                        throw null;
                    }
                    // The type id repeats the contributor id, paired with the type contributor.
                    u.i0 typeIdPart = u.i0.a.b(partType3, String.valueOf(user3.getContributorId()), null, 1);

                    UploadService uploadService = fragment.uploadService;
                    if (uploadService == null) {
                        t.p.c.i.i("uploadService");
                        throw null;
                    }

                    // The dialog is not dismissed on this path. PhotoUploadCallback receives the
                    // upload's outcome.
                    uploadService.uploadContributorPhoto(
                            actionPart,
                            contributorIdPart,
                            tokenPart,
                            typePart,
                            typeIdPart,
                            part
                    ).K(new PhotoUploadCallback(fragment));

                } else {
                    Dialog dialog = fragment.progressDialog;

                    if (dialog == null) {
                        t.p.c.i.g();
                        throw null;
                    }

                    // On the no-photo path the dialog closes first, and then the screen goes back
                    // if still attached.
                    dialog.dismiss();

                    if (activity != null) {
                        activity.onBackPressed();
                    }
                }
                return;
            }
        }
        showFailure();
    }

    @Override
    public void b(w.d<SimpleStatusDto> call, Throwable throwable) {
        if (call == null) {
            t.p.c.i.h("call");
            throw null;
        }
        if (throwable == null) {
            t.p.c.i.h("t");
            throw null;
        }

        Log.e("UserProfileEditFragment", "error updating contributor", throwable);
        showFailure();
    }

    /**
     * The toast needs an attached activity. A null progressDialog throws here.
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
            t.p.c.i.g();
            throw null;
        }

        dialog.dismiss();
    }

}
