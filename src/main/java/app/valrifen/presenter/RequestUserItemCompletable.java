/*
 * Serves two RxJava sources, with the presenter field holding a different type for each. As a
 * Completable it needs a MykiPresenter: it queues the payload and error message as a
 * HANDLE_PORTAL_ITEM_EVENT, then asks the presenter to process the next portal item. As a Single
 * it needs a SocketHolder: it emits the payload as requestUserItem on that socket and succeeds
 * with the stored error message.
 */
package app.valrifen.presenter;

import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

import org.json.JSONObject;

import app.common.AppLogger;
import app.sync4.SocketHolder;

public final class RequestUserItemCompletable implements CompletableOnSubscribe, SingleOnSubscribe {
  public final Object presenter;
  public final JSONObject data;
  public final String errorMessage;

  public RequestUserItemCompletable(Object presenter, JSONObject data, String errorMessage) {
    this.presenter = presenter;
    this.data = data;
    this.errorMessage = errorMessage;
  }

  @Override
  public void subscribe(CompletableEmitter emitter) {
    MykiPresenter presenter = (MykiPresenter) this.presenter;
    String jsonStringData = data.toString();
    String errorMessage = this.errorMessage;
    presenter.repository.queueEvent("HANDLE_PORTAL_ITEM_EVENT", jsonStringData, errorMessage);
    if (presenter.portalItemRunning) {
      emitter.onComplete();
    }
    presenter.processNextPortalItem();
    emitter.onComplete();
  }

  @Override
  public void subscribe(SingleEmitter emitter) {
    AppLogger.logOutgoing("EmitRequestUserItemUseCase requestUserItem", null);
    ((SocketHolder) this.presenter).socket.emit(data, "requestUserItem");
    emitter.onSuccess(errorMessage);
  }
}
