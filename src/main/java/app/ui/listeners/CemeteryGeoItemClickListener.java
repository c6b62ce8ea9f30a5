/*
 * Handles a tap on a suggestion in the cemetery location dropdown. It looks up the tapped entry by
 * position in the adapter's item list and stores it as the fragment's selected place. It then
 * writes that place's name, converted from HTML, into the fragment's location search field. The
 * field and the selected place are both fragment state that other listeners also write.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;

import app.cemetery.ui.ParsableArrayAdapter;
import app.support.ClickGuard;
import app.support.TextUtils;

import com.mirodex.melvolin.fragment.CemeteryDiscoveryFragment;
import com.mirodex.melvolin.model.GeoPlace;
import com.mirodex.melvolin.model.ParsableListItem;
import com.mirodex.melvolin.view.ClearableEditText;

import kotlin.jvm.internal.Intrinsics;

public final class CemeteryGeoItemClickListener extends ClickGuard.SingleItemClickListener {
    public final ParsableArrayAdapter adapter;
    public final CemeteryDiscoveryFragment fragment;

    public CemeteryGeoItemClickListener(CemeteryDiscoveryFragment cemeteryDiscoveryFragment, ParsableArrayAdapter parsableArrayAdapter) {
        this.fragment = cemeteryDiscoveryFragment;
        this.adapter = parsableArrayAdapter;
    }

    @Override // app.support.ClickGuard.SingleItemClickListener
    public void onSafeItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        CemeteryDiscoveryFragment cemeteryDiscoveryFragment = this.fragment;
        // Position i indexes the adapter's own items list, so that list must hold exactly what the
        // dropdown shows. The entry must be a GeoPlace, or the cast below fails.
        ParsableListItem item = (ParsableListItem) this.adapter.items.get(i);
        if (item != null) {
            cemeteryDiscoveryFragment.mSelectedGeoPlace = (GeoPlace) item;
            CemeteryDiscoveryFragment cemeteryDiscoveryFragment2 = this.fragment;
            ClearableEditText cemeterySearchGeo = cemeteryDiscoveryFragment2.mCemeterySearchGeo;
            if (cemeterySearchGeo == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mCemeterySearchGeo");
                throw null;
            }
            // This reads back the value assigned just above, so the text always shows the clicked
            // entry.
            GeoPlace selectedGeoPlace = cemeteryDiscoveryFragment2.mSelectedGeoPlace;
            if (selectedGeoPlace == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mSelectedGeoPlace");
                throw null;
            }
            cemeterySearchGeo.setText(TextUtils.fromHtmlText(selectedGeoPlace.getName()));
            return;
        }
        // A null entry at the clicked position ends in a NullPointerException rather than being
        // ignored.
        Intrinsics.throwNpe();
        throw null;
    }
}
