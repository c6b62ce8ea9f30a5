/*
 * Holds the VirtualCemeteryService and Executor with a VirtualCemeteryFactory and its PagedList
 * LiveData of virtual cemeteries. The factory and list start null and are not set in this class,
 * and page sizes come from PagedViewModel.
 */
package app.melvolin.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import app.paging.factories.VirtualCemeteryFactory;
import com.mirodex.melvolin.http.services.frontend.VirtualCemeteryService;
import com.mirodex.melvolin.model.VirtualCemetery;

import java.util.concurrent.Executor;

public final class VirtualCemeteryListViewModel extends PagedViewModel {
   public final VirtualCemeteryService virtualCemeteryService;
   public VirtualCemeteryFactory dataSourceFactory;
   public LiveData<PagedList<VirtualCemetery>> virtualCemeteries;
   public final Executor executor;

   public VirtualCemeteryListViewModel(VirtualCemeteryService virtualCemeteryService, Executor executor) {
      super();
      this.virtualCemeteryService = virtualCemeteryService;
      this.executor = executor;
   }
}
