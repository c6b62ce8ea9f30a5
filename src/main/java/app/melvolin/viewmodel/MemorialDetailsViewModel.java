/*
 * Exposes one memorial's details as a LiveData fed by the MemorialManager. loadDetails switches
 * the mediator's source to the manager's LiveData for the new id. MemorialDetailsSourceObserver
 * copies each value of that source into mutableDetails, which details exposes read-only.
 */
package app.melvolin.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import app.manager.MemorialManager;
import com.mirodex.melvolin.model.MemorialDetails;

import java.util.concurrent.Executor;

public final class MemorialDetailsViewModel extends ViewModel {
   public final MediatorLiveData<Result<MemorialDetails>> mutableDetails;
   public final LiveData<Result<MemorialDetails>> details;
   public boolean loading;
   public final MemorialManager memorialManager;
   private LiveData<Result<MemorialDetails>> currentSource;

   public MemorialDetailsViewModel(MemorialManager memorialManager, Executor executor) {
      super();
      this.memorialManager = memorialManager;
      this.mutableDetails = new MediatorLiveData<>();
      this.details = this.mutableDetails;
   }

   /**
    * Loads the memorial through the manager; each value it posts is passed on to details.
    */
   public final void loadDetails(int memorialId) {
      this.loading = true;
      LiveData<Result<MemorialDetails>> source = this.memorialManager.getMemorialDetails(memorialId);
      // Removing the previous source first stops late updates for an older memorial from
      // overwriting the newly requested one. Without this, the mediator would keep observing every
      // source added so far.
      if (this.currentSource != null) {
         this.mutableDetails.removeSource(this.currentSource);
      }
      this.currentSource = source;
      this.mutableDetails.addSource(source, new MemorialDetailsSourceObserver<Result<MemorialDetails>>(this, source));
   }
}
