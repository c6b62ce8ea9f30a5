/*
 * Base class for the paging view models here. It gives them one shared PagedList.Config through
 * getPagedListConfig.
 */
package app.melvolin.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.paging.PagedList;

public class PagedViewModel extends ViewModel {

   // Pages of 32 items, no placeholders, initial load of 64.
   public final PagedList.Config getPagedListConfig() {
      if (32 == 0) {
         throw new IllegalArgumentException("Placeholders and prefetch are the only ways to trigger loading of more data in the PagedList, so either placeholders must be enabled, or prefetch distance must be > 0.");
      } else {
         // A prefetch distance of one page starts the next load once the user is within 32 items
         // of the end. A max size of Integer.MAX_VALUE keeps every loaded page.
         PagedList.Config config = new PagedList.Config.Builder().setPageSize(32).setPrefetchDistance(32).setEnablePlaceholders(false).setInitialLoadSizeHint(64).setMaxSize(Integer.MAX_VALUE).build();
         return config;
      }
   }
}
