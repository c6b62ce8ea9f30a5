/*
 * Callback for a MemorialDetails being opened or closed, plus an isEnabled query that each
 * implementer answers.
 */
package app.callbacks;

import com.mirodex.melvolin.model.MemorialDetails;

public interface MemorialDetailsListener {
    boolean isEnabled();
    void onMemorialDetailsOpened(MemorialDetails memorialDetails);
    void onMemorialDetailsClosed(MemorialDetails memorialDetails);
}
