/*
 * For every value from the observed LiveData, the payload is cast to Event and then ignored, and
 * the fragment's pinned-state handling runs the same way each time.
 */
package app.ui.listeners;

import androidx.lifecycle.Observer;

import com.mirodex.melvolin.fragment.MemorialDetailsFragment;

import app.viewmodel.event.Event;

public final class MemorialDetailsObserver implements Observer {
    public final MemorialDetailsFragment fragment;

    public MemorialDetailsObserver(MemorialDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        Event pinned = (Event)value;
        MemorialDetailsFragment.observePinnedOf(this.fragment);
    }
}
