/*
 * Queues the JSON payload as a BATCH_UPDATE_COMPANY_DATA_EVENT in the repository, then asks the
 * presenter to process the next queued company-data update before completing.
 */
package app.valrifen.presenter;

import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;

import org.json.JSONObject;


public final class BatchUpdateCompanyDataCompletable implements CompletableOnSubscribe {

  public final MykiPresenter presenter;
  public final JSONObject data;

  public BatchUpdateCompanyDataCompletable(MykiPresenter presenter, JSONObject data) {
      this.presenter = presenter;
      this.data = data;
  }

  @Override
  public final void subscribe(CompletableEmitter emitter) {
    MykiPresenter presenter = this.presenter;
    JSONObject data = this.data;

    String jsonStringData = data.toString();
    // The third queueEvent argument is null here, where RequestUserItemCompletable passes an error
    // message in that position.
    presenter.repository.queueEvent("BATCH_UPDATE_COMPANY_DATA_EVENT", jsonStringData, null);

    if (presenter.batchUpdateRunning) {
        emitter.onComplete();
    }

    presenter.processNextUpdateCompanyData();
    emitter.onComplete();
  }
}
