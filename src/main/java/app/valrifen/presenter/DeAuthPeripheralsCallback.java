package app.valrifen.presenter;

import org.json.JSONObject;

import app.common.AppLogger;
import app.common.TextHelpers;
import app.socket.SocketClient;
import app.socket.SocketClient.ArgsGuard;

/**
 * Processes peripheral de-authorisation events received from WebSocket. On a successful status, resets the
 * "peripherals" header of the sync messenger.
 */
public final class DeAuthPeripheralsCallback implements SocketClient.EventCallback {
    

    
    /**
     * Reference to parent MykiPresenter instance for accessing sync messenger and trigger operations.
     */
    public final MykiPresenter presenter;

    
    public DeAuthPeripheralsCallback(final MykiPresenter inPresenter) {
    	this.presenter = inPresenter;
    }

    
    @Override
    public void call(final Object... inArgs) {
        final MykiPresenter presenter = this.presenter;
        ArgsGuard.validate(inArgs);
        final JSONObject object = (JSONObject) inArgs[0];
        AppLogger.logIncoming("MykiPresenter::onDeAuthPeripherals deauthPeripherals", null);
        // A missing status or any status other than success (case ignored) leaves the header
        // unchanged.
        final String status = object.optString("status");
        if (TextHelpers.isNotEmpty(status) && status.equalsIgnoreCase("success")) {
            AppLogger.logOutgoing("MykiPresenter::onDeAuthPeripherals peripherals", null);
            final JSONObject header = new JSONObject();
            // An empty object is set as the "peripherals" header; it carries no fields of its own.
            presenter.syncMessenger.setHeader(header, "peripherals");
        }
    }
}
