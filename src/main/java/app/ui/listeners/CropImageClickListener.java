package app.ui.listeners;

import android.view.View;

import com.mirodex.melvolin.fragment.CropAndSaveImageBase;

import io.embrace.android.embracesdk.ViewSwazzledHooks;

/**
 * Asks for the location permission for the given image screen when the view is clicked.
 */
public final class CropImageClickListener implements android.view.View.OnClickListener {
    public final CropAndSaveImageBase base;

    @Override
    public void onClick(View view) {
        ViewSwazzledHooks.OnClickListener._preOnClick(this, view);
        CropAndSaveImageBase.requestLocationPermission(this.base);
    }

    public CropImageClickListener(CropAndSaveImageBase base) {
        this.base = base;
    }
}
