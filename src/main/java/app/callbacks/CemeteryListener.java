/*
 * Single-method callback that passes an implementer the Cemetery that was selected.
 */
package app.callbacks;

import com.mirodex.melvolin.model.Cemetery;

public interface CemeteryListener {
    void onCemeterySelected(Cemetery cemetery);
}
