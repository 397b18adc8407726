/*
 * Sends a backupKi request over the VaultBackup's socket and leaves completion of the Rx Single to
 * a KiBackupCallback. The request carries the key JSON and the backup id. The secret, extras and
 * context are not sent; they go only to the callback for use with the reply.
 */
package app.backup3;

import app.common.AppLogger;
import app.core.util.LogTags;
import app.socket.SocketClient;

import android.content.Context;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class BackupKiTask implements SingleOnSubscribe<Object> {
    public final VaultBackup device;
    public final JSONObject keyJson;
    public final String backupId;
    public final String secret;
    public final JSONObject extras;
    public final Context context;

    public BackupKiTask(VaultBackup device, JSONObject keyJson, String backupId, String secret, JSONObject extras, Context context) {
        this.device = device;
        this.keyJson = keyJson;
        this.backupId = backupId;
        this.secret = secret;
        this.extras = extras;
        this.context = context;
    }

    @Override
    public final void subscribe(SingleEmitter<Object> emitter) {
        JSONObject keyJson = this.keyJson;
        String backupId = this.backupId;
        String secret = this.secret;
        JSONObject extras = this.extras;
        Context context = this.context;
        VaultBackup device = this.device;
        String tag = LogTags.tagOf(device);
        SocketClient socketClient = device.getSocket();
        AppLogger.debug(tag.concat("::backupKi"));
        JSONObject json = new JSONObject();
        try {
            // ki carries a nested JSON object here, while backupUser sends a plain string under
            // the same key.
            json.put("ki", keyJson);
            json.put("backupId", backupId);
            // The callback is registered before send, so an immediate reply still finds it; it
            // holds the emitter and is the only route to success.
            socketClient.addListener("backupKi", new KiBackupCallback(device, backupId, secret, extras, context, emitter));
            AppLogger.outgoing(LogTags.tagOf(device).concat(" backupKi"), null);
            socketClient.send(json, "backupKi");
        } catch (JSONException exception) {
            // A JSONException can only come from the two put calls, which run before the listener
            // is registered, so no handler is left waiting.
            emitter.onError(exception);
        }
    }
}
