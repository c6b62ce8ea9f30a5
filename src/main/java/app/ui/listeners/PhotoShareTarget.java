/*
 * Picasso target that shares a memorial photo. When the bitmap loads, it is saved to a file
 * through the fragment's picture storage and sent in an ACTION_SEND chooser with subject, text and
 * caption. If loading or saving fails, the fragment's text-only share is used instead. Each
 * callback throws when given a null argument.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.mirodex.melvolin.R;
import com.mirodex.melvolin.fragment.MemorialDetailsFragment;
import com.mirodex.melvolin.model.frontend.Photo;

import app.support.PictureStorage;

import java.io.File;
import java.io.IOException;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import kotlin.jvm.internal.Intrinsics;

public final class PhotoShareTarget implements Target {
    public final String subject;
    public final String text;
    public final Photo photo;
    public final MemorialDetailsFragment fragment;

    public PhotoShareTarget(MemorialDetailsFragment fragment, String subject, String text, Photo photo) {

        this.fragment = fragment;
        this.subject = subject;
        this.text = text;
        this.photo = photo;
    }

    @Override
    public void onPrepareLoad(Drawable drawable) {
        // The placeholder must be non-null; the null-parameter check throws before the bare throw.
        if (drawable == null) {
            Intrinsics.checkNotNullParameter(drawable, "placeHolderDrawable");
            throw null;
        }
    }

    @Override
    public void onBitmapFailed(Exception exc, Drawable drawable) {
        // Both the exception and the error drawable must be non-null before the fallback runs.
        if (exc == null) {
            Intrinsics.checkNotNullParameter(exc, "e");
            throw null;
        } else if (drawable == null) {
            Intrinsics.checkNotNullParameter(drawable, "errorDrawable");
            throw null;
        } else {
            Log.d("MemorialDetailsFragment", "Failed to load bitmap. Sending text only in share intent.");
            // A failed load still shares, but only the subject and text.
            MemorialDetailsFragment.sendShareIntentOf(fragment, subject, text);
        }
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // The load source is otherwise unused, but it must be non-null.
        if (from == null) {
            Intrinsics.checkNotNullParameter(from, "from");
            throw null;
        }
        try {
            PictureStorage pictureStorage = fragment.mDiskUtils;
            File savePicture;
            // A null storage field throws an uninitialized-property exception naming mDiskUtils
            // instead of saving.
            if (pictureStorage != null) {
                // Writes the bitmap to a file; an IOException here goes to the text-only fallback
                // in the catch block.
                savePicture = pictureStorage.savePicture(bitmap);
                Intent intent = new Intent(Intent.ACTION_SEND);
                if (Build.VERSION.SDK_INT >= 21) {
                    intent.addFlags(524288);
                } else {
                    intent.addFlags(524288);
                }
                intent.putExtra(Intent.EXTRA_SUBJECT, this.subject);
                // Below API 24 a plain file URI is attached; from 24 on, file URIs exposed to
                // other apps fail, so a content URI from the FileProvider authority is used
                // instead.
                if (Build.VERSION.SDK_INT < 24) {
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(savePicture));
                } else {
                    Activity activity = fragment.requireActivity();
                    Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
                    intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity.getApplicationContext(), "com.mirodex.melvolin.provider", savePicture));
                }
                intent.addFlags(1);
                // The body is the text, a blank line, the caption and a trailing newline, so text
                // "A" with caption "B" gives "A\n\nB\n".
                intent.putExtra(Intent.EXTRA_TEXT, this.text + "\n\n" + this.photo.getCaption() + "\n");
                intent.setType("image/jpeg");
                // If the fragment has no activity, the method returns without sharing and with no
                // fallback.
                if (fragment.getActivity() != null) {
                    Fragment fragment = this.fragment;
                    // The chooser title comes from the fragment's resources.
                    fragment.startActivity(Intent.createChooser(intent, fragment.getResources().getString(R.string.memorial_action_how_to_share_title)));
                    return;
                }
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mDiskUtils");
            throw null;
        } catch (IOException e) {
            Log.d("MemorialDetailsFragment", "Error creating file for bitmap. Sending text only in share intent.", e); // log exception
            MemorialDetailsFragment.sendShareIntentOf(fragment, subject, text);
        }
    }

}
