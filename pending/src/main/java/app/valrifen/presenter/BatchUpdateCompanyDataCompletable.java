package app.valrifen.presenter;

import org.json.JSONObject;

import app.async.AsyncAction;
import app.async.completable.AsyncOperations;

/**
 * Queues a batch company update and starts processing the queue.
 */
public final class BatchUpdateCompanyDataCompletable implements AsyncAction {

  public final MykiPresenter presenter;
  public final JSONObject data;

  public BatchUpdateCompanyDataCompletable(MykiPresenter presenter, JSONObject data) {
      this.presenter = presenter;
      this.data = data;
  }

  @Override
  public final void subscribe(AsyncOperations.CompletableEmitter emitter) {
    MykiPresenter presenter = this.presenter;
    JSONObject data = this.data;

    String jsonStringData = data.toString();
    // The event is stored in the queue first and then processNextUpdateCompanyData is called.
    presenter.repository.queueEvent("BATCH_UPDATE_COMPANY_DATA_EVENT", jsonStringData, null);

    if (presenter.batchUpdateRunning) {
        emitter.complete();
    }

    presenter.processNextUpdateCompanyData();
    emitter.complete();
  }
}
