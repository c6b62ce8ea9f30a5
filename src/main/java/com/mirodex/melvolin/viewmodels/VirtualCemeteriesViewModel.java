/*
 * Holds what a paged list of virtual cemeteries needs: the service and an executor, both
 * null-checked in the constructor. The cemeteries LiveData and its data source factory are not set
 * here and stay null until assigned.
 */
package com.mirodex.melvolin.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import com.mirodex.melvolin.http.services.frontend.VirtualCemeteryService;
import com.mirodex.melvolin.model.VirtualCemetery;

import datasources.VirtualCemeteryDataSourceFactory;

import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

public final class VirtualCemeteriesViewModel extends PagingViewModel {
   public final VirtualCemeteryService virtualCemeteryService;
   public final Executor executor;
   public LiveData<PagedList<VirtualCemetery>> cemeteries;
   /**
    * Despite its name, this holds the data source factory; the paged list itself is in cemeteries.
    */
   public VirtualCemeteryDataSourceFactory cemeteryPager;

   public VirtualCemeteriesViewModel(VirtualCemeteryService virtualCemeteryService, Executor executor) {
      Intrinsics.checkNotNullParameter(virtualCemeteryService, "virtualCemeteryService");
      Intrinsics.checkNotNullParameter(executor, "executor");
      super();
      this.virtualCemeteryService = virtualCemeteryService;
      this.executor = executor;
   }
}
