/*
 * Selection callback whose MemorialDetails comes from the frontend model package, not the type
 * used by MemorialDetailsListener.
 */
package app.callbacks;

import com.mirodex.melvolin.model.frontend.MemorialDetails;

public interface MemorialDetailsSelectionListener {
    void onMemorialDetailsSelected(MemorialDetails details);
}
