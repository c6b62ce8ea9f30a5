/*
 * Single-method callback that passes the Untranscribed item that was selected.
 */
package app.callbacks;

import com.mirodex.melvolin.model.Untranscribed;

public interface UntranscribedListener {
    void onUntranscribedSelected(Untranscribed untranscribed);
}
