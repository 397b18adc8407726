/*
 * Sends a backupUser request over the VaultBackup's socket with the key info, the dump and backup
 * format version 4. The Rx Single is completed by a BackupResultHandler when the reply arrives.
 * Before sending, the task scans the peripheral repository for the first record whose mime type
 * equals keyInfo. It passes that record's uuid to the handler, or null if none matches.
 */
package app.backup3;

import app.common.AppLogger;
import app.core.util.LogTags;
import app.model.ItemRecord;
import app.socket.SocketClient;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class BackupUserTask implements SingleOnSubscribe<String> {
    public final VaultBackup device;
    public final String keyInfo;
    public final String dump;

    public BackupUserTask(VaultBackup device, String keyInfo, String dump) {
        this.device = device;
        this.keyInfo = keyInfo;
        this.dump = dump;
    }

    @Override
    public final void subscribe(SingleEmitter<String> emitter) {
        String keyInfo = this.keyInfo;
        String dump = this.dump;
        VaultBackup device = this.device;
        String tag = LogTags.tagOf(device);
        SocketClient socketClient = device.getSocket();
        AppLogger.verbose(tag.concat("::backupPeripheral"));
        JSONObject json = new JSONObject();
        try {
            json.put("ki", keyInfo);
            json.put("dump", dump);
            // The version is the fixed integer 4 on every request, whatever the dump holds.
            json.put("backupFormatVersion", 4);
            // The listener is registered before the send, so a reply that arrives at once still
            // finds a handler. It refreshes the stored extension that holds this ki, if any.
            socketClient.addListener("backupUser", new BackupResultHandler(device, device.getPeripheralRepository().get().stream()
                    .filter(peripheral -> keyInfo.equals(peripheral.getMimeType())).map(ItemRecord::getUuid).findFirst().orElse(null), emitter));
            AppLogger.outgoing(LogTags.tagOf(device).concat(" backupUser"), null);
            socketClient.send(json, "backupUser");
        } catch (JSONException exception) {
            // The error is dropped if the subscriber has already disposed the Single.
            if (!emitter.isDisposed()) {
                emitter.onError(exception);
            }
        }
    }
}
