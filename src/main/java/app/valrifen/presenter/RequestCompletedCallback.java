package app.valrifen.presenter;

import org.json.JSONObject;

import app.common.AppLogger;
import app.socket.SocketClient;
import app.socket.SocketClient.ArgsGuard;

/**
 * Handles the request-completed event: flushes the sync messenger and relays the payload when those are enabled.
 */
public final class RequestCompletedCallback implements SocketClient.EventCallback {
    

    
    /**
     * Reference to parent MykiPresenter instance for accessing sync configuration and operations.
     */
    public final MykiPresenter presenter;

    
    public RequestCompletedCallback(final MykiPresenter inPresenter) {
    	this.presenter = inPresenter;
    }

    
    @Override
    public void call(final Object... inArgs) {
        final MykiPresenter presenter = this.presenter;
        // The first argument is cast to JSONObject; any other type throws ClassCastException,
        // which this method does not catch.
        ArgsGuard.validate(inArgs);
        final JSONObject object = (JSONObject) inArgs[0];
        AppLogger.logIncoming("MykiPresenter::onRequestCompleterequestCompleted", null);
        // The flush is called before the relay, and each step depends only on its own flag.
        if (presenter.syncEnabled) {
            presenter.syncMessenger.flush();
        }
        if (presenter.relayEnabled) {
            presenter.relayResponse(object);
        }
    }
}
