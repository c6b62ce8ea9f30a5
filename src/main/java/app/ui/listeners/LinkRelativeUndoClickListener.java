package app.ui.listeners;

import android.view.View;
import android.view.ViewGroup;

import app.support.ClickGuard.SingleClickListener;
import com.mirodex.melvolin.fragment.LinkRelativeMemorialsFragment;

/**
 * The listener for clicks on the undo menu item.
 */
public final class LinkRelativeUndoClickListener extends SingleClickListener {
    public final LinkRelativeMemorialsFragment fragment;
    public final int actionCode;
    public final int position;
    public final ViewGroup container;

    /**
     * @param owner the fragment whose selection is undone.
     * @param action the type of action which prompted the invocation of this listener
     * @param index the position of the affected relative.
     * @param view the ViewGroup object which houses an undo message.
     */
    public LinkRelativeUndoClickListener(LinkRelativeMemorialsFragment owner, int action, int index,
                                         ViewGroup view) {
        this.fragment = owner;
        this.actionCode = action;
        this.position = index;
        this.container = view;
    }

    /**
     * Clears the relative chosen for the given action and lets the fragment restore the
     * undo container.
     *
     * @param undo the view object for the undo button
     */
    @Override
    public void onSafeClick(View undo) {
        // UNDO just removes what's already there
        switch (this.actionCode) {
            // Code 101 clears the father, 102 the mother, and 103 the indexed spouse slot.
            case 101:
                fragment.setFather(null);
                break;
            case 102:
                fragment.setMother(null);
                break;
            case 103:
                // Remove followed by add(null) at the same index keeps the list size and later
                // positions unchanged. For example, [a, b, c] at position 1 gives [a, null, c].
                // The position must be within the list.
                fragment.getSpouses().remove(position);
                fragment.getSpouses().add(position, null);
                break;
            default:
                break;
        }
        // The row is redrawn unlinked for every code, including unknown ones.
        this.fragment.bindRelativeRow(this.container, null, this.actionCode, this.position);
    }
}
