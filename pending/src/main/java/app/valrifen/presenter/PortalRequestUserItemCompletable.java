package app.valrifen.presenter;

import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;

import org.json.JSONObject;

/**
 * Branch (the presenter's portal-item completable) of the R8-merged class RequestUserItemCompletable;
 * rejoins RequestUserItemCompletable when the presenter's portal items build.
 */
public final class PortalRequestUserItemCompletable implements CompletableOnSubscribe {
  public final Object presenter;
  public final JSONObject data;
  public final String errorMessage;

  public PortalRequestUserItemCompletable(Object presenter, JSONObject data, String errorMessage) {
    this.presenter = presenter;
    this.data = data;
    this.errorMessage = errorMessage;
  }

  @Override
  public void subscribe(CompletableEmitter emitter) {
    MykiPresenter presenter = (MykiPresenter) this.presenter;
    String jsonStringData = data.toString();
    String errorMessage = this.errorMessage;
    // The error message is queued together with the item data.
    presenter.repository.queueEvent("HANDLE_PORTAL_ITEM_EVENT", jsonStringData, errorMessage);
    if (presenter.portalItemRunning) {
      emitter.onComplete();
    }
    presenter.processNextPortalItem();
    emitter.onComplete();
  }

}
