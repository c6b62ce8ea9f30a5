package app.melvolin.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * Forwards memorial details from detailsSource into the view model's mediator.
 */
public final class MemorialDetailsSourceObserver<T> implements Observer {
   public final MemorialDetailsViewModel viewModel;
   public final LiveData detailsSource;

   // Copies the source's current value into the view model's details.
   @Override
   public void onChanged(Object details) {
      MutableLiveData mutableDetails = this.viewModel.mutableDetails;
      Object value = this.detailsSource.getValue();
      // The argument is ignored and the value is taken from detailsSource. A source that holds no
      // value yet gives null.
      mutableDetails.setValue(value);
   }

   public MemorialDetailsSourceObserver(MemorialDetailsViewModel viewModel, LiveData detailsSource) {
      this.viewModel = viewModel;
      this.detailsSource = detailsSource;
   }
}
