package app.ui.listeners;

import android.view.View;

import app.support.ClickGuard.SingleClickListener;
import com.mirodex.melvolin.fragment.LinkRelativeMemorialsFragment;
import com.mirodex.melvolin.storage.Pinned;

import java.util.List;

/**
 * Returns the monitored click action to the underlying fragment.
 */
public final class PinnedMemorialsClickListener extends SingleClickListener {
    public final LinkRelativeMemorialsFragment fragment;
    public final int code;
    public final int position;

    /**
     * code and position are passed through unchanged to whichever update path runs.
     */
    public PinnedMemorialsClickListener(LinkRelativeMemorialsFragment fragment, int code, int position) {
        super();
        this.fragment = fragment;
        this.code = code;
        this.position = position;
    }

    @Override
    public void onSafeClick(View v) {
        // Pinned memorials not loaded yet: observe them from the Pinned table and update the
        // picker once they arrive.
        if (fragment.getPinnedMemorials() == null) {
            // Observation is bound to the fragment as lifecycle owner, and every emission of the
            // pinned list goes to the observer with the same code and position.
            fragment.getPinnedDao().getAll().observe(fragment,
                    new RelativeMemorialsObserver<List<Pinned>>(fragment, code, position));
        } else {
            fragment.showPinnedPicker(fragment.getPinnedMemorials(), code, position);
        }
    }
}
