package app.ui.listeners;

import android.view.View;

import com.mirodex.melvolin.fragment.MemorialDetailsFragment;
import com.mirodex.melvolin.model.MemorialDetails;
import com.mirodex.melvolin.model.Relationship;

/**
 * Opens a relative's memorial from the relatives list of a memorial's details. The new screen gets a
 * summary holding the relative's id and name; it loads the rest itself.
 */
public final class RelationshipClickListener implements View.OnClickListener {
    public final MemorialDetailsFragment fragment;
    public final Relationship relationship;

    public RelationshipClickListener(MemorialDetailsFragment fragment, Relationship relationship) {
        this.fragment = fragment;
        this.relationship = relationship;
    }

    @Override
    public void onClick(View v) {
        MemorialDetails summary = new MemorialDetails();
        summary.setMemorialId(relationship.getMemorialId());
        summary.setFullName(relationship.getFormattedName());
        fragment.navigateToMemorial(summary);
    }
}
