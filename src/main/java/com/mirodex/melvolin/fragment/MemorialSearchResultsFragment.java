/*
 * Shows paged memorial search results for the criteria passed in the fragment's arguments, using
 * the list, progress and empty-state views of its parent list fragment. initSearchViews must run
 * before loadFirstPage, because it reads the criteria and obtains the view model, and
 * loadFirstPage throws if either is missing. loadFirstPage builds the paged results and the search
 * factory once per view model, then observes three streams: result pages switch between the list
 * and the no-results view, load states drive the progress dialog, top bar, error view and a
 * first-search analytics event, and a total count updates the action-bar title.
 */
package com.mirodex.melvolin.fragment;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.RecyclerView;

import com.mirodex.melvolin.R;
import com.mirodex.melvolin.model.MemorialSearchCriteria;
import com.google.android.material.snackbar.Snackbar;

import app.paging.factories.MemorialSearchFactory;
import app.datasource.LoadState;
import app.ui.listeners.MemorialSearchRetryClickListener;
import app.ui.listeners.NoOpClickListener;
import app.melvolin.viewmodel.MemorialViewModel;
import app.ui.ViewUtils;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.paging.LivePagedListBuilder;

/**
 * Relies on the parent for the paging adapter, list and container views, progress dialog and
 * analytics driver; the fields at the bottom hold the state shared between lifecycle callbacks and
 * observers.
 */
public final class MemorialSearchResultsFragment extends MemorialListFragment {

    @Override
    public void initSearchViews() {
        // requireArguments throws if the fragment has no arguments; a missing
        // "MemorialSearchCriteria" entry leaves searchCriteria null, which loadFirstPage then
        // rejects by throwing.
        searchCriteria = (MemorialSearchCriteria) requireArguments().getParcelable("MemorialSearchCriteria");
        ViewModelProvider.Factory factory = this.viewModelFactory;
        // The factory must be set before this runs; if it is null the method throws instead of
        // creating a view model.
        if (factory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
            throw null;
        }
        // Reuse the view model kept in the store, or create and store a new one.
        ViewModel viewModel = new ViewModelProvider(this, factory).get(MemorialViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProvider(this, \u2026ltsViewModel::class.java)");
        memorialSearchResultsViewModel = (MemorialViewModel) viewModel;
    }

    @Override
    public void loadFirstPage() {
        getAnalyticsDriver().logBreadcrumb("Memorial search results fragment", null);
        // Sets the adapter's selectable flag before any list is submitted to it.
        getMemorialPagingAdapter().selectable = true;
        MemorialViewModel viewModel = memorialSearchResultsViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("memorialSearchResultsViewModel");
            throw null;
        }
        MemorialSearchCriteria mSearchCriteria = this.searchCriteria;
        if (mSearchCriteria == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // The paged list and its factory are built only on the first call for a given view model,
        // so a recreated view reattaches to the same results instead of starting a new search;
        // detailsFetcher is assigned in this same step, which is why the later reads expect it to
        // be set.
        if (viewModel.searchResults == null) {
            MemorialSearchFactory factory = viewModel.detailsFetcher = new MemorialSearchFactory(mSearchCriteria,
                    viewModel.memorialService, viewModel.executor, viewModel.analyticsDriver);
            PagedList.Config config = viewModel.getPagedListConfig();
            Executor ioExecutor = ArchTaskExecutor.getIOThreadExecutor();
            Executor mainExecutor = ArchTaskExecutor.getMainThreadExecutor();
            // Pages are fetched on the IO thread executor, and the builder asks the factory for a
            // data source whenever it needs one.
            viewModel.searchResults = new LivePagedListBuilder(factory, config).setFetchExecutor(ioExecutor).build();
        }
        LiveData searchResults = viewModel.searchResults;
        if (searchResults == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // The fragment itself is the lifecycle owner, so updates arrive only while it is at least
        // started.
        searchResults.observe(this, new Observer() {
            @Override
            public void onChanged(Object param) {
                PagedList list = (PagedList) param;
                if (list == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // An empty list shows the no-results container (VISIBLE is 0) and hides the list
                // (GONE is 8); any non-empty list does the reverse.
                if (list.size() == 0) {
                    MemorialSearchResultsFragment.this.getNoResultsContainer().setVisibility(0);
                    MemorialSearchResultsFragment.this.getMemorialsListView().setVisibility(8);
                } else {
                    MemorialSearchResultsFragment.this.getMemorialsListView().setVisibility(0);
                    MemorialSearchResultsFragment.this.getNoResultsContainer().setVisibility(8);
                }
                // The list is submitted in both cases, so the adapter always holds the latest
                // result, even an empty one.
                MemorialSearchResultsFragment.this.getMemorialPagingAdapter().submitList(list);
                // A saved scroll state stored under the "state" argument is reapplied after every
                // submission, returning the list to its earlier position; a list view without a
                // layout manager throws here.
                Parcelable parcelable = MemorialSearchResultsFragment.this.requireArguments().getParcelable("state");
                if (parcelable != null) {
                    RecyclerView.LayoutManager layoutManager = MemorialSearchResultsFragment.this.getMemorialsListView().getLayoutManager();
                    if (layoutManager == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    layoutManager.onRestoreInstanceState(parcelable);
                }
            }
        });
        MemorialViewModel memorialSearchResultsViewModel2 = memorialSearchResultsViewModel;
        if (memorialSearchResultsViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("memorialSearchResultsViewModel");
            throw null;
        }
        MemorialSearchFactory detailsFetcher = memorialSearchResultsViewModel2.detailsFetcher;
        if (detailsFetcher == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // Load states come from the factory's networkState stream, and a null state is ignored.
        detailsFetcher.networkState.observe(this, new Observer() {
            @Override
            public void onChanged(Object param) {
                LoadState state = (LoadState) param;
                if (state != null) {
                    // Each load state is matched by its position in the enum.
                    int ordinal = state.ordinal();
                    // Ordinal 0 shows the blocking progress dialog and starts the first-search
                    // event; 1 only shows the top progress bar; 2 hides both and may end the
                    // event; 3 shows the error view with a retry handler; 5 shows the no-results
                    // view with a snackbar; any other ordinal, such as 4, changes nothing.
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                if (ordinal != 3) {
                                    if (ordinal == 5) {
                                        MemorialSearchResultsFragment.this.getProgressDialog().dismiss();
                                        MemorialSearchResultsFragment.this.getNoResultsContainer().setVisibility(0);
                                        MemorialSearchResultsFragment.this.getMemorialsListView().setVisibility(8);
                                        Snackbar snackbar = Snackbar.make(MemorialSearchResultsFragment.this.requireView(),
                                                R.string.search_results_too_many, 0);
                                        // The OK action has a listener that does nothing, so
                                        // tapping it only dismisses the snackbar.
                                        snackbar.setAction(R.string.action_ok, NoOpClickListener.INSTANCE);
                                        snackbar.show();
                                    }
                                } else {
                                    MemorialSearchResultsFragment.this.getErrorContainer().setVisibility(0);
                                    MemorialSearchResultsFragment.this.getNoResultsContainer().setVisibility(0);
                                    // The list is made INVISIBLE (4) rather than GONE, so it keeps
                                    // its layout space while the error and no-results containers
                                    // are shown.
                                    MemorialSearchResultsFragment.this.getMemorialsListView().setVisibility(4);
                                    MemorialSearchResultsFragment.this.getProgressDialog().dismiss();
                                    Button errorRetryButton = MemorialSearchResultsFragment.this.retryButton;
                                    if (errorRetryButton == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("errorRetryButton");
                                        throw null;
                                    }
                                    // A new retry listener is attached on each error, replacing
                                    // the earlier one; retryButton must be set by then or this
                                    // throws.
                                    errorRetryButton.setOnClickListener(new MemorialSearchRetryClickListener(MemorialSearchResultsFragment.this));
                                }
                            } else {
                                MemorialSearchResultsFragment.this.getProgressDialog().dismiss();
                                ProgressBar pbTop = (ProgressBar) MemorialSearchResultsFragment.this.findCachedView(R.id.pbTop);
                                Intrinsics.checkExpressionValueIsNotNull(pbTop, "pbTop");
                                pbTop.setVisibility(8);
                                MemorialSearchResultsFragment fg = MemorialSearchResultsFragment.this;
                                // firstSearch pairs each start event with at most one end event:
                                // ordinal 0 sets it, and the first completion clears it, so
                                // completions of later pages log nothing.
                                if (fg.firstSearch) {
                                    fg.firstSearch = false;
                                    fg.getAnalyticsDriver().endEvent("MemorialSearchFirst", null, null);
                                }
                            }
                        } else {
                            ProgressBar pbTop = (ProgressBar) MemorialSearchResultsFragment.this.findCachedView(R.id.pbTop);
                            Intrinsics.checkExpressionValueIsNotNull(pbTop, "pbTop");
                            pbTop.setVisibility(0);
                        }
                    } else {
                        MemorialSearchResultsFragment.this.getProgressDialog().show();
                        MemorialSearchResultsFragment fg = MemorialSearchResultsFragment.this;
                        fg.firstSearch = true;
                        fg.getAnalyticsDriver().startEvent("MemorialSearchFirst", null, false, null);
                    }
                }
            }
        });
        MemorialViewModel memorialSearchResultsViewModel3 = this.memorialSearchResultsViewModel;
        if (memorialSearchResultsViewModel3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("memorialSearchResultsViewModel");
            throw null;
        }
        MemorialSearchFactory detailsFetcher2 = memorialSearchResultsViewModel3.detailsFetcher;
        if (detailsFetcher2 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // retrySignal carries the total number of results; a null value throws, and each non-null
        // value is stored and redrawn into the title.
        detailsFetcher2.retrySignal.observe(this, new Observer() {
            @Override
            public void onChanged(Object param) {
                Integer total = (Integer) param;
                MemorialSearchResultsFragment fragment = MemorialSearchResultsFragment.this;
                Intrinsics.checkExpressionValueIsNotNull(total, "total");
                fragment.totalResults = total;
                MemorialSearchResultsFragment.this.updateTitle();
            }
        });
    }

    @Override
    public void setupListeners(View view) {
        // The title is set once here from whatever totalResults holds at that time, and again each
        // time a new total arrives.
        this.updateTitle();
    }

    public final void updateTitle() {
        int totalResults = this.totalResults;
        String title;
        // With no results the title is the formatted title string minus its first two characters;
        // substring throws if that string is shorter than two characters.
        if (totalResults == 0) {
            String string = this.getString(R.string.memorial_search_title_format, Integer.valueOf(totalResults));
            Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.memor\u2026tle_format, totalResults)");
            title = string.substring(2);
            Intrinsics.checkExpressionValueIsNotNull(title, "(this as java.lang.String).substring(startIndex)");
        } else {
            // Otherwise the title is the last name, a dash and the total grouped for the default
            // locale, e.g. last name Smith and total 12345 give "Smith - 12,345" in a US English
            // locale.
            String formattedTotal = NumberFormat.getNumberInstance().format(Integer.valueOf(this.totalResults));
            StringBuilder builder = new StringBuilder();
            MemorialSearchCriteria searchCriteria = this.searchCriteria;
            title = builder.append(searchCriteria != null ? searchCriteria.getLastName() : null).append(" - ").append(formattedTotal).toString();
        }
        this.setActionBarTitle(title);
    }

    @Override
    public void onAttach(Context context) {
        // A null context throws before the parent's onAttach runs.
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        super.onAttach(context);
        // Paired with endFragment in onDetach, so each attach and detach is reported once.
        ViewUtils.startFragment(MemorialSearchResultsFragment.class, "MemorialSearchResultsFra\u2026nt::class.java.simpleName", this.getAnalyticsDriver());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        ViewUtils.endFragment(MemorialSearchResultsFragment.class, "MemorialSearchResultsFra\u2026nt::class.java.simpleName", this.getAnalyticsDriver());
    }

    /**
     * Looks up a view by id under the current root view and caches it in viewCache, which is
     * created on first use; it returns null when there is no root view, and a cached null is
     * looked up again on the next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache here keeps findCachedView from returning views of the destroyed
        // hierarchy once the view is recreated.
        this.clearViewState();
    }

    @Override
    public void clearViewState() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Set while the first load of a search is running, so that its analytics event is ended only
     * once.
     */
    public boolean firstSearch;
    /**
     * Last total received from retrySignal; it is 0 until one arrives, which selects the
     * no-results title.
     */
    public int totalResults;
    /**
     * Maps view ids to views found under the current root view; stays null until the first lookup.
     */
    public HashMap viewCache;
    public MemorialSearchCriteria searchCriteria;
    public MemorialViewModel memorialSearchResultsViewModel;
}
