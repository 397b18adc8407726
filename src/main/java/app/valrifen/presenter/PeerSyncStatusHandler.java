/*
 * Listens for peer sync status events and forwards qualifying ones to
 * peerSyncManager.updateAccess. Each forwarded event carries the sync time, an OperationScope
 * parsed from the scope string, and the audience device.
 */
package app.valrifen.presenter;

import org.json.JSONObject;

import app.common.AppLogger;
import io.socket.emitter.Emitter;
import app.model.OperationScope;
import app.socket.SocketClient;
import exceptions.InvalidScopeException;

// Socket listener for peer sync status events
public final class PeerSyncStatusHandler implements Emitter.Listener {
    public final MykiPresenter presenter;

    public PeerSyncStatusHandler(MykiPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object[] objects) {
        MykiPresenter presenter = this.presenter;
        SocketClient.ArgsGuard.check(objects);
        JSONObject object = (JSONObject) objects[0];
        AppLogger.logIncoming("MykiPresenter::onPeerSyncStatus peerSyncStatus", null);
        // The opt readers return an empty string or 0 for missing keys. A missing scope therefore
        // skips the update, and a missing lastSync is recorded as 0.
        String scope = object.optString("scope");
        String audience = object.optString("audience");
        String event = object.optString("event");
        long lastSync = object.optLong("lastSync");
        // Only peer syncs coming from other devices are recorded
        if (!scope.isEmpty() && !audience.equals(presenter.session.getDeviceUuid()) && event.equals("peerSync")) {
            try {
                presenter.peerSyncManager.updateAccess(lastSync, new OperationScope(scope), audience);
            } catch (InvalidScopeException e) {
                AppLogger.logException("MykiPresenter::onPeerSyncStatus InvalidScopeException", e);
            }
        }
    }
}
