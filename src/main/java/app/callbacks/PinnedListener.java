/*
 * Callback for a Pinned entry being selected, or for its int position changing.
 */
package app.callbacks;

import com.mirodex.melvolin.storage.Pinned;

public interface PinnedListener {
    void onPinnedSelected(Pinned pinned);
    void onPinnedPositionChanged(Pinned pinned, int position);
}
