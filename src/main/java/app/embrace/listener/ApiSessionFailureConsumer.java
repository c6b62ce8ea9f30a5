/*
 * BiConsumer that passes each ApiRequest and SessionMessage pair, unchanged, to addFailedCall on
 * the ApiClientRetryWorker captured at construction. A caller therefore needs only the worker to
 * build it.
 */
package app.embrace.listener;

import io.embrace.android.embracesdk.ApiClientRetryWorker;
import io.embrace.android.embracesdk.ApiRequest;
import io.embrace.android.embracesdk.SessionMessage;

import java9.util.function.BiConsumer;

public final class ApiSessionFailureConsumer implements BiConsumer<ApiRequest, SessionMessage> {

  public final ApiClientRetryWorker worker;

  public ApiSessionFailureConsumer(ApiClientRetryWorker worker) {
    this.worker = worker;
  }

  @Override
  public void accept(ApiRequest apiRequest, SessionMessage sessionMessage) {
    worker.addFailedCall(apiRequest, sessionMessage);
  }
}
