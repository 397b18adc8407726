/*
 * Reacts to the account-closing socket event by calling presenter.closeAccount() on the listener's
 * thread once SocketClient.ArgsGuard accepts the arguments.
 */
package app.valrifen.presenter;

import org.json.JSONObject;

import app.common.AppLogger;
import app.emitter.EventEmitter;
import app.socket.SocketClient;

// Socket listener for the account closing event
public final class CloseMykiAccountHandler implements EventEmitter.EventCallback {
    public final MykiPresenter presenter;

    public CloseMykiAccountHandler(MykiPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object[] objects) {
        MykiPresenter presenter = this.presenter;
        SocketClient.ArgsGuard.check(objects);
        // The payload is never read, but this cast still throws ClassCastException if the first
        // argument is not a JSONObject.
        JSONObject object = (JSONObject) objects[0];
        AppLogger.logIncoming("MykiPresenter EVENT_CLOSE_MYKI_ACCOUNT", null);
        presenter.closeAccount();
    }
}
