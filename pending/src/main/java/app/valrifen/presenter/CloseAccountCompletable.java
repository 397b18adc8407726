package app.valrifen.presenter;

import async.AsyncAction;
import app.common.AppLogger;
import operations.AsyncOperations;

import org.json.JSONObject;

/**
 * Sends the request to close the account.
 */
public final class CloseAccountCompletable implements AsyncAction {
    public final VaultPresenter presenter;

    public CloseAccountCompletable(final VaultPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Emits an empty payload and completes at once, without waiting for any reply from the server.
     */
    @Override
    public void subscribe(final AsyncOperations.CompletionEmitter emitter) {
        final VaultPresenter presenter = this.presenter;
        final JSONObject data = new JSONObject();
        AppLogger.logOutgoing("MykiPresenter::emitClosyMykiAccountCompletable closeMykiAccount", null);
        presenter.messenger.emit(data, "closeMykiAccount");
        emitter.onComplete();
    }
}
