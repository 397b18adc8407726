/*
 * A socket listener for a sync acknowledgement. For a stored peripheral matching authKi, it
 * records the acknowledged timestamp with setSize and runs FolderLookupTask on that peripheral in
 * a Realm transaction. For an unknown authKi, it emits deauthPeripherals with that key. A missing
 * timestamp or authKi is logged as a JSONException and changes nothing.
 */
package app.valrifen.presenter;

import app.backup.FolderLookupTask;
import app.common.AppLogger;
import app.model.ItemRecord;
import app.socket.SocketClient;
import app.sync.tasks.DatabaseModel;


import org.json.JSONException;
import org.json.JSONObject;

public final class SyncSuccessListener implements io.socket.emitter.Emitter.Listener {
    public final MainPresenter presenter;

    public SyncSuccessListener(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object... args) {
        MainPresenter mainPresenter = this.presenter;
        DatabaseModel databaseModel = mainPresenter.repository;
        SocketClient.Args.check(args);
        JSONObject json = (JSONObject) args[0];
        AppLogger.logIncoming("MykiPresenter::onSyncSuccess syncSuccess", null);
        try {
            long timestamp = json.getLong("timestamp");
            String authKi = json.getString("authKi");
            ItemRecord peripheral = databaseModel.findPeripheral(authKi);
            if (peripheral != null) {
                // The timestamp is set on the record before the transaction, so FolderLookupTask
                // receives the updated value.
                peripheral.setSize(timestamp);
                // A Realm instance is opened per message with the repository's configuration and
                // closed after the transaction returns.
                io.realm.Realm realm = io.realm.Realm.getInstance(databaseModel.realmConfig);
                ItemRecord[] result = new ItemRecord[1];
                realm.executeTransaction(new FolderLookupTask(1, result, peripheral));
                realm.close();
            } else {
                JSONObject request = new JSONObject();
                request.put("ki", authKi);
                AppLogger.logOutgoing("MykiPresenter::onSyncSuccess deauthPeripherals", null);
                mainPresenter.messenger.emit(request, "deauthPeripherals");
            }
        } catch (JSONException e) {
            AppLogger.logException("MykiPresenter::onSyncSuccess JSONException", e);
        }
    }
}
