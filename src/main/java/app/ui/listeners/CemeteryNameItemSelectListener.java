/*
 * Reacts to a pick in the cemetery-name list of CemeteryDiscoveryFragment. The clicked entry is
 * read from the adapter's items by position and stored as the fragment's selected CemeteryName.
 * Its name, passed through TextUtils.fromHtmlText, is then written into the fragment's search
 * field. onSafeItemClick is the hook that ClickGuard.SingleItemClickListener calls.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;

import app.cemetery.ui.ParsableArrayAdapter;
import app.support.ClickGuard;
import app.support.TextUtils;
import com.mirodex.melvolin.fragment.CemeteryDiscoveryFragment;
import com.mirodex.melvolin.model.CemeteryName;
import com.mirodex.melvolin.model.ParsableListItem;
import com.mirodex.melvolin.view.ClearableEditText;
import kotlin.jvm.internal.Intrinsics;

public final class CemeteryNameItemSelectListener extends ClickGuard.SingleItemClickListener {
    public final CemeteryDiscoveryFragment fragment;
    public final ParsableArrayAdapter adapter;

    public CemeteryNameItemSelectListener(CemeteryDiscoveryFragment fragment, ParsableArrayAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;

    }

    @Override
    public void onSafeItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads from adapter.items rather than from parent, so position must index that list. A
        // null entry throws, and an entry that is not a CemeteryName fails the cast below.
        ParsableListItem item = (ParsableListItem) adapter.items.get(position);

        if (item != null) {
            fragment.mSelectedCemeteryName = (CemeteryName) item;
        } else {
            Intrinsics.throwNpe();
            throw null;
        }

        // show the name of the selected cemetery in the search field
        CemeteryDiscoveryFragment cemeteryDiscoveryFragment2 = fragment;
        ClearableEditText cemeterySearchName = cemeteryDiscoveryFragment2.mCemeterySearchName;
        // If either fragment field is still null, Intrinsics throws, naming the uninitialized
        // property. The selection has already been stored by then.
        if (cemeterySearchName != null) {
            CemeteryName cemeteryName = cemeteryDiscoveryFragment2.mSelectedCemeteryName;
            if (cemeteryName != null) {
                cemeterySearchName.setText(TextUtils.fromHtmlText(cemeteryName.getName()));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mSelectedCemeteryName");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mCemeterySearchName");
            throw null;
        }

    }
}
