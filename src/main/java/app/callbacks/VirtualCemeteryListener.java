/*
 * Single-method callback that passes the VirtualCemetery that was selected.
 */
package app.callbacks;

import com.mirodex.melvolin.model.VirtualCemetery;

public interface VirtualCemeteryListener {
    void onVirtualCemeterySelected(VirtualCemetery virtualCemetery);
}
