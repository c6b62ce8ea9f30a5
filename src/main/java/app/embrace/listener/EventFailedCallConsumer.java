/*
 * BiConsumer that passes each ApiRequest and EventMessage pair, unchanged, to addFailedCall on the
 * ApiClientRetryWorker captured at construction. A caller therefore needs only the worker to build
 * it.
 */
package app.embrace.listener;

import io.embrace.android.embracesdk.ApiClientRetryWorker;
import io.embrace.android.embracesdk.ApiRequest;
import io.embrace.android.embracesdk.EventMessage;

import java9.util.function.BiConsumer;

public final class EventFailedCallConsumer implements BiConsumer<ApiRequest, EventMessage> {

  public final ApiClientRetryWorker worker;

  public EventFailedCallConsumer(ApiClientRetryWorker worker) {
    this.worker = worker;
  }

  @Override
  public void accept(ApiRequest t, EventMessage u) {
    worker.addFailedCall(t, u);
  }
}
