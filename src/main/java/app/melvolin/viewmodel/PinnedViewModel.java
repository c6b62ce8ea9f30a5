/*
 * Pins and unpins memorials in local storage through PinnedDao, running each write on the injected
 * executor. Each call returns its own new LiveData, which receives Event(true) after the write, so
 * callers observe the returned object rather than a shared field. pin builds the Pinned record
 * itself and hands the insert to PinnedInsertRunnable; unpin uses an inline Runnable for the
 * delete.
 */
package app.melvolin.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.database.PinnedDao;
import app.viewmodel.event.Event;

import com.mirodex.melvolin.storage.Pinned;

import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

public final class PinnedViewModel extends ViewModel {

	public final PinnedDao pinnedDao;
	public final Executor executor;

	public PinnedViewModel(PinnedDao pinnedDao, Executor executor) {
		if (pinnedDao == null) {
			Intrinsics.checkNotNullParameter(pinnedDao, "pinnedDao");
			throw null;
		}
		if (executor == null) {
			Intrinsics.checkNotNullParameter(executor, "executor");
			throw null;
		}
		this.pinnedDao = pinnedDao;
		this.executor = executor;
	}

	public final LiveData<Event<Boolean>> unpin(final Pinned pinned) {
		if (pinned == null) {
			Intrinsics.checkNotNullParameter(pinned, "pinned");
			throw null;
		}

		final MutableLiveData<Event<Boolean>> result = new MutableLiveData<>();

		// The delete runs on the executor rather than the caller's thread, and postValue hands the
		// result to observers on the main thread.
		executor.execute(new Runnable() {
			@Override public final void run() {
				pinnedDao.delete(pinned);
				result.postValue(new Event(true));
			}
		});

		// Returned before the delete has run, so it holds no value until the executor finishes. If
		// the delete throws, no event is posted.
		return result;
	}

	/**
	 * Stores a pin for the memorial on the executor; the returned LiveData gets Event(true) once
	 * it is saved.
	 */
	public final LiveData<Event<Boolean>> pin(int memorialId, String firstName, String lastName, String middleName, int birthYear, int deathYear, String thumbnailUrl) {
		// Copies the arguments onto the Pinned fields, with memorialId stored as pinId.
		Pinned pinned = new Pinned();
		pinned.pinId = memorialId;
		pinned.first = firstName;
		pinned.last = lastName;
		pinned.middle = middleName;
		pinned.birth = birthYear;
		pinned.death = deathYear;
		pinned.image = thumbnailUrl;
		MutableLiveData<Event<Boolean>> result = new MutableLiveData<>();
		executor.execute(new PinnedInsertRunnable(this, pinned, result));
		return result;
	}
}
