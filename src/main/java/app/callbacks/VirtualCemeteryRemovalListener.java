/*
 * Single-method callback that passes the VirtualCemetery that was removed.
 */
package app.callbacks;

import com.mirodex.melvolin.model.VirtualCemetery;

public interface VirtualCemeteryRemovalListener {
    void onVirtualCemeteryRemoved(VirtualCemetery virtualCemetery);
}
