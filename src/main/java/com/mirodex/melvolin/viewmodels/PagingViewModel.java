/*
 * Gives every paging subclass one shared PagedList configuration.
 */
package com.mirodex.melvolin.viewmodels;

import androidx.lifecycle.ViewModel;
import androidx.paging.PagedList;

public class PagingViewModel extends ViewModel {
    //region Public Methods
    public final PagedList.Config createPagingConfig() {
        // Loads 64 items first, then 32 per page once within 32 of the end, with no placeholders
        // and no cap on held items.
        return (new PagedList.Config.Builder())
                .setPageSize(32)
                .setPrefetchDistance(32)
                .setEnablePlaceholders(false)
                .setInitialLoadSizeHint(64)
                .setMaxSize(Integer.MAX_VALUE)
                .build();
    }

    //endregion
}
