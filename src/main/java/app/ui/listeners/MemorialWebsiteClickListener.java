/*
 * On a click, this opens the URL given at construction. It sends a VIEW intent from the memorial
 * details fragment, so the system chooses an app, such as a browser, to show it.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.support.ClickGuard;

import com.mirodex.melvolin.fragment.MemorialDetailsFragment;

public final class MemorialWebsiteClickListener extends ClickGuard.SingleClickListener {
    public final MemorialDetailsFragment fragment;
    public final String url;

    public MemorialWebsiteClickListener(MemorialDetailsFragment memorialDetailsFragment, String str) {
        this.fragment = memorialDetailsFragment;
        this.url = str;
    }

    @Override // app.support.ClickGuard.SingleClickListener
    public void onSafeClick(View view) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.url));
        this.fragment.startActivity(intent);
    }
}
