/*
 * Opens the stored URL with an ACTION_VIEW intent started from the cemetery details fragment; the
 * URL is parsed at click time, and if no activity can handle it startActivity throws
 * ActivityNotFoundException.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.mirodex.melvolin.fragment.CemeteryDetailsFragment;

import app.support.ClickGuard.SingleClickListener;

public final class OpenUrlClickListener extends SingleClickListener {
    public final String url;
    public final CemeteryDetailsFragment fragment;

    public OpenUrlClickListener(CemeteryDetailsFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void onSafeClick(View v) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.url));
        this.fragment.startActivity(intent);
    }
}
