/*
 * BiConsumer whose second argument is a plain Object, so any payload type can be paired with an
 * ApiRequest and sent to the captured worker's addFailedCall.
 */
package app.embrace.listener;

import io.embrace.android.embracesdk.ApiClientRetryWorker;
import io.embrace.android.embracesdk.ApiRequest;

import java9.util.function.BiConsumer;

public final class RawFailedCallConsumer implements BiConsumer<ApiRequest, Object> {

  public final ApiClientRetryWorker worker;

  public RawFailedCallConsumer(ApiClientRetryWorker worker) {
    this.worker = worker;
  }

  @Override
  public void accept(ApiRequest t, Object u) {
    worker.addFailedCall(t, u);
  }
}
