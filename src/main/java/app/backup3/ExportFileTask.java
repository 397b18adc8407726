/*
 * Writes a backup file from the key info, dump and JSON data through VaultBackup and emits it as
 * the Single's value. If no file is produced, the emitter is passed to ErrorLogger.emitError with
 * the message "error creating file".
 */
package app.backup3;

import app.sync4.ErrorLogger;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

import java.io.File;

import org.json.JSONObject;

public final class ExportFileTask implements SingleOnSubscribe<Object> {
    public final VaultBackup device;
    public final String keyInfo;
    public final String dump;
    public final JSONObject jsonData;

    public ExportFileTask(VaultBackup device, String keyInfo, String dump, JSONObject jsonData) {
        this.device = device;
        this.keyInfo = keyInfo;
        this.dump = dump;
        this.jsonData = jsonData;
    }

    @Override
    public final void subscribe(SingleEmitter<Object> emitter) {
        String dump = this.dump;
        JSONObject jsonData = this.jsonData;
        // The write runs on whichever thread subscribes, so subscribeOn decides where this file
        // I/O happens.
        File file = device.writeBackupFile(true, keyInfo, dump, jsonData);
        if (file != null) {
            // The file is deleted as soon as onSuccess returns. A consumer must read or copy it within
            // that call.
            emitter.onSuccess(file);
            file.delete();
        } else {
            ErrorLogger.emitError("error creating file", emitter);
        }
    }
}
