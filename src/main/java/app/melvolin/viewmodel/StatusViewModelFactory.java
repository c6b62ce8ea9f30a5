/*
 * Creates a new StatusViewModel on each get. The factory has no state, so a single instance can be
 * shared through InstanceHolder, which is created when that holder class is first used.
 */
package app.melvolin.viewmodel;

import javax.inject.Provider;

public final class StatusViewModelFactory implements Provider<StatusViewModel> {

	public StatusViewModelFactory() {
	}

	public static final class InstanceHolder {

		public static final StatusViewModelFactory instance = new StatusViewModelFactory();
	}

	@Override public StatusViewModel get() {
		return new StatusViewModel();
	}
}
