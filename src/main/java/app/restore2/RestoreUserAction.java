/*
 * Single source for a restore request. On subscribe it builds a restoreUser JSON request,
 * registers a RestoreResponseHandler for the "restoreUser" event, and emits the request on the
 * session socket. The reply and the emitter's outcome are left to that handler.
 */
package app.restore2;

import io.reactivex.rxjava3.core.SingleEmitter;

import io.reactivex.rxjava3.core.SingleOnSubscribe;
import app.common.AppLogger;
import app.core.util.LogTags;
import app.socket.SocketClient;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class RestoreUserAction implements SingleOnSubscribe<Object> {
    public final String userKey;
    public final String backupId;
    public final RestoreDependencies session;

    public RestoreUserAction(String userKey, String backupId, RestoreDependencies session) {
        this.userKey = userKey;
        this.backupId = backupId;
        this.session = session;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        String key = userKey;
        String id = backupId;
        RestoreDependencies storage = session;

        // Payload fields: "ki" holds userKey, "backupId" holds backupId, "origin" is
        // "phone_restore" and "backupFormatVersion" is 4.
        JSONObject json = new JSONObject();
        try {
            json.put("ki", key);
            json.put("backupId", id);
            json.put("origin", "phone_restore");
            json.put("backupFormatVersion", 4);

            SocketClient s = storage.socket;

            RestoreResponseHandler cb = new RestoreResponseHandler(storage, emitter);
            // The listener is registered before the emit, so a reply to this request finds a
            // handler already in place.
            s.events.on("restoreUser", cb);

            // Only the tag and event name reach the logger. The JSON carrying the key is not
            // passed.
            AppLogger.logOutgoing(LogTags.tagOf(storage).concat(" restoreUser"), null);
            storage.socket.emit(json, "restoreUser");
        } catch (JSONException e) {
            // A JSONException from any put is delivered as the Single's error, and nothing is
            // sent.
            emitter.onError(e);
        }
    }
}
