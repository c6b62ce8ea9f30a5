package app.ui.listeners;

import com.mirodex.melvolin.fragment.LinkRelativeMemorialsFragment;

import androidx.lifecycle.Observer;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

/**
 * Receives the pinned memorials and shows the picker for the request type and spouse index fixed at construction.
 */
public final class RelativeMemorialsObserver<T> implements Observer {
    public final LinkRelativeMemorialsFragment fragment;
    public final int pageStart;
    public final int pageEnd;

    public RelativeMemorialsObserver(LinkRelativeMemorialsFragment fragment, int pageStart, int pageEnd) {
        this.fragment = fragment;
        this.pageStart = pageStart;
        this.pageEnd = pageEnd;
    }

    @Override
    public final void onChanged(Object value) {
        List memorials = (List)value;
        LinkRelativeMemorialsFragment relativesFragment = this.fragment;
        // A null list fails here, before the fragment's memorials are replaced.
        Intrinsics.checkExpressionValueIsNotNull(memorials, "t");
        // The fragment's stored list is replaced first, so later clicks reuse it.
        relativesFragment.setPinnedMemorials(CollectionsKt.toMutableList(memorials));
        this.fragment.showPinnedPicker(CollectionsKt.toMutableList(relativesFragment.getPinnedMemorials()), this.pageStart, this.pageEnd);
    }
}
