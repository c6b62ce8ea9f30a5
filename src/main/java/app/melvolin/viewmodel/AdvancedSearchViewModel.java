/*
 * Holds advanced search criteria, wrapped in an Event, in a LiveData that a screen can observe and
 * post to.
 */
package app.melvolin.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.viewmodel.event.Event;
import com.mirodex.melvolin.model.AdvancedSearchCriteria;

public final class AdvancedSearchViewModel extends ViewModel {
   public MutableLiveData<Event<AdvancedSearchCriteria>> advancedSearchCriteria = new MutableLiveData<>();

   /**
    * The public field can be reassigned from outside, so a null field is replaced with a fresh,
    * empty holder before it is returned as a read-only LiveData.
    */
   public final LiveData<Event<AdvancedSearchCriteria>> getAdvancedSearchCriteria() {
      if (this.advancedSearchCriteria == null) {
         this.advancedSearchCriteria = new MutableLiveData<>();
      }

      MutableLiveData<Event<AdvancedSearchCriteria>> criteria = this.advancedSearchCriteria;
      if (criteria == null) {
         throw new NullPointerException();
      }

      return criteria;
   }
}
