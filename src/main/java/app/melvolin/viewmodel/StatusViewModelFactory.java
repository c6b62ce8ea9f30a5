package app.melvolin.viewmodel;

import s.a.a;

public final class StatusViewModelFactory implements a<StatusViewModel> {

	public StatusViewModelFactory() {
	}

	public static final class InstanceHolder {

		public static final StatusViewModelFactory instance = new StatusViewModelFactory();
	}

	@Override public StatusViewModel get() {
		return new StatusViewModel();
	}
}
