/*
 * Has the same shape as VirtualCemeteryListViewModel but is paired with a
 * VirtualCemeteryListFactory. It keeps the service, the executor, the factory and the PagedList
 * LiveData. The factory and list start null and are not assigned in this class.
 */
package app.melvolin.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import app.paging.factories.VirtualCemeteryListFactory;
import com.mirodex.melvolin.http.services.frontend.VirtualCemeteryService;
import com.mirodex.melvolin.model.VirtualCemetery;

import java.util.concurrent.Executor;

public final class VirtualCemeteryPagingViewModel extends PagedViewModel {
   public VirtualCemeteryListFactory dataSourceFactory;
   public LiveData<PagedList<VirtualCemetery>> virtualCemeteries;
   public final VirtualCemeteryService virtualCemeteryService;
   public final Executor executor;

   public VirtualCemeteryPagingViewModel(VirtualCemeteryService virtualCemeteryservice, Executor executor) {
      super();
      this.virtualCemeteryService = virtualCemeteryservice;
      this.executor = executor;
   }
}
