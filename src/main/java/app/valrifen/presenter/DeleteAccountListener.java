/*
 * A socket listener for delete-account messages. It reads the first argument as JSON. When the
 * status is success and a uuid is present, it removes the matching account from the repository
 * according to its account type and then runs continuousBackup. After that it notifies the
 * repository, requests a sync if one is pending, and shows a notification if notifications are
 * enabled.
 */
package app.valrifen.presenter;


import app.common.AppLogger;
import app.socket.SocketClient;
import app.sync.tasks.DatabaseModel;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeleteAccountListener implements io.socket.emitter.Emitter.Listener {
    public final MainPresenter presenter;

    public DeleteAccountListener(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object... args) {
        MainPresenter mainPresenter = this.presenter;
        DatabaseModel databaseModel = mainPresenter.repository;
        SocketClient.Args.check(args);
        JSONObject json = (JSONObject) args[0];
        AppLogger.logIncoming("MykiPresenter::onDeleteAccount deleteAccount", null);
        try {
            System.currentTimeMillis();
            // Both conditions must hold. A missing status throws JSONException, which skips
            // continuousBackup but still reaches notifyChanged and the notification below.
            if (json.getString("status").equalsIgnoreCase("success") && json.has("uuid")) {
                // A missing or non-integer accountType also throws JSONException and skips
                // continuousBackup.
                int accountType = json.getInt("accountType");
                boolean migrated = json.optBoolean("migrated", false);
                // Type 1 splits on the optional migrated flag, which defaults to false. Types
                // other than 1, 11 and 41 delete nothing but still run continuousBackup.
                if (accountType == 1) {
                    if (migrated) {
                        databaseModel.deleteMigratedAccount(json.getString("uuid"));
                    } else {
                        databaseModel.deleteAccount(json.getString("uuid"), true);
                    }
                } else if (accountType == 11) {
                    databaseModel.deleteType11Account(json.getString("uuid"));
                } else if (accountType == 41) {
                    databaseModel.deleteType41Account(json.getString("uuid"));
                }
            }
            mainPresenter.continuousBackup();
        } catch (JSONException e) {
            AppLogger.logException("MykiPresenter::onDeleteAccount JSONException", e);
        }
        databaseModel.notifyChanged();
        if (mainPresenter.syncPending) {
            mainPresenter.messenger.requestSync();
        }
        if (mainPresenter.notificationsEnabled) {
            // The JSON is passed through as received, even when status was not success.
            mainPresenter.displayNotification(json);
        }
    }
}
