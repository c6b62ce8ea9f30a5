package app.melvolin.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.viewmodel.event.Event;

import com.mirodex.melvolin.storage.Pinned;

/**
 * Passes the pinned entry to the view model's DAO and then posts a completed event.
 */
public final class PinnedInsertRunnable implements Runnable {

	public final PinnedViewModel viewModel;
	public final Pinned pinned;
	public final MutableLiveData result;

	@Override public final void run() {
		viewModel.pinnedDao.insert(pinned);
		result.postValue(new Event(true));
	}

	public PinnedInsertRunnable(PinnedViewModel viewModel, Pinned pinned, MutableLiveData result) {
		this.viewModel = viewModel;
		this.pinned = pinned;
		this.result = result;
	}
}
