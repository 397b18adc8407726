/*
 * Backs an RxJava Completable that emits the account-closing event over the presenter's messenger.
 */
package app.valrifen.presenter;

import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;

import app.common.AppLogger;

import org.json.JSONObject;

/**
 * Sends the request to close the account.
 */
public final class CloseAccountCompletable implements CompletableOnSubscribe {
    public final VaultPresenter presenter;

    public CloseAccountCompletable(final VaultPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void subscribe(final CompletableEmitter emitter) {
        final VaultPresenter presenter = this.presenter;
        final JSONObject data = new JSONObject();
        AppLogger.logOutgoing("MykiPresenter::emitClosyMykiAccountCompletable closeMykiAccount", null);
        // The payload is an empty JSON object, so the event name alone identifies the request.
        presenter.messenger.emit(data, "closeMykiAccount");
        // Completes as soon as the emit call returns; no reply is awaited here.
        emitter.onComplete();
    }
}
