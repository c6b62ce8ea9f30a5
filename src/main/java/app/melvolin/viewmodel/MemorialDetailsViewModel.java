package app.melvolin.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import app.manager.MemorialManager;
import com.mirodex.melvolin.model.MemorialDetails;

import java.util.concurrent.Executor;

/**
 * details is the same object as mutableDetails, exposed read-only. Writers such as
 * MemorialDetailsSourceObserver go through the mediator. loading starts false.
 */
public final class MemorialDetailsViewModel extends ViewModel {
   public final MediatorLiveData<Result<MemorialDetails>> mutableDetails;
   public final LiveData<Result<MemorialDetails>> details;
   public boolean loading;
   public final MemorialManager memorialManager;

   public MemorialDetailsViewModel(MemorialManager memorialManager, Executor executor) {
      super();
      this.memorialManager = memorialManager;
      this.mutableDetails = new MediatorLiveData<>();
      this.details = this.mutableDetails;
   }
}
