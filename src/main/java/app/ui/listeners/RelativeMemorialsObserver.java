package app.ui.listeners;

import com.mirodex.melvolin.fragment.LinkRelativeMemorialsFragment;

import androidx.lifecycle.Observer;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

/**
 * Receives a new memorial list and shows the page range fixed at construction.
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
        // The fragment's stored list is replaced first, because loadRelativesPage reads from it.
        relativesFragment.memorials = CollectionsKt.toMutableList(memorials);
        this.fragment.loadRelativesPage(this.fragment.memorials, this.pageStart, this.pageEnd);
    }
}
