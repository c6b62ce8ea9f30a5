/*
 * Outcome wrapper used by the view models: a success flag, a payload and a message, which are
 * final, plus an optional error.
 */
package app.melvolin.viewmodel;

public final class Result<T> {

	public final boolean success;
	public final T data;
	public final String message;
	/**
	 * Only the four-argument constructor sets this field, so otherwise it stays null. It has no
	 * getter.
	 */
	public Throwable error;

	public Result(boolean success, T data, String message) {
		this.success = success;
		this.data = data;
		this.message = message;
	}

	public Result(boolean success, T data, String message, Throwable error) {
		this(success, data, message);
		this.error = error;
	}

	public boolean getSuccess() {
		return this.success;
	}

	public T getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}
}
