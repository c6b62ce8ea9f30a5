package app.melvolin.viewmodel;

public final class Result<T> {

	public final boolean success;
	public final T data;
	public final String message;

	public Result(boolean success, T data, String message) {
		this.success = success;
		this.data = data;
		this.message = message;
	}
}
