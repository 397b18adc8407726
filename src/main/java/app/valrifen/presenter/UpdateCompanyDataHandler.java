/*
 * Applies an encrypted company-data change pushed over the socket. Payloads with a status key are
 * ignored. Otherwise the data string is decrypted with HybridCrypto.decrypt and parsed as JSON.
 * addItem and deleteItem events are then routed by accountType to the repository's account,
 * payment card or secure note methods. Afterwards the presenter reloads and the repository is
 * notified. A JSON error at any step is logged and ends the handling.
 */
package app.valrifen.presenter;

import org.json.JSONException;
import org.json.JSONObject;

import app.common.AppLogger;
import app.emitter.EventEmitter;
import app.security.HybridCrypto;
import app.socket.SocketClient;
import app.sync.tasks.DatabaseModel;

// Socket listener for company data updates
public final class UpdateCompanyDataHandler implements EventEmitter.EventCallback {
    public final MykiPresenter presenter;

    public UpdateCompanyDataHandler(MykiPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object[] objects) {
        MykiPresenter presenter = this.presenter;
        SocketClient.ArgsGuard.check(objects);
        JSONObject object = (JSONObject) objects[0];
        AppLogger.logIncoming("MykiPresenter::onUpdateCompanyData updateCompanyData", null);
        DatabaseModel repository = presenter.repository;
        try {
            // Returning here also skips reloadData and notifyDataChanged.
            if (object.has("status")) {
                return;
            }
            JSONObject update = new JSONObject(HybridCrypto.decrypt(object.getString("data")));
            String event = update.getString("event");
            System.currentTimeMillis();
            switch (event) {
                case "addItem": {
                    JSONObject item = update.getJSONObject("item");
                    // Example: accountType 11 goes to addPaymentCard, while a type other than 1,
                    // 11 or 41 stores nothing.
                    int accountType = item.getInt("accountType");
                    if (accountType == 1) {
                        repository.addAccount(item);
                    } else if (accountType == 11) {
                        repository.addPaymentCard(item);
                    } else if (accountType == 41) {
                        repository.addSecureNote(item);
                    }
                    break;
                }
                case "deleteItem": {
                    JSONObject item = update.getJSONObject("item");
                    int accountType = item.getInt("accountType");
                    // uuid is read before the type check, so a deleteItem without a uuid fails
                    // even when its type matches no branch.
                    String uuid = item.getString("uuid");
                    if (accountType == 1) {
                        repository.deleteAccount(uuid, false);
                    } else if (accountType == 11) {
                        repository.deletePaymentCard(uuid);
                    } else if (accountType == 41) {
                        repository.deleteSecureNote(uuid);
                    }
                    break;
                }
                default:
                    break;
            }
            // Reached for every decrypted event, including unknown events and types that matched
            // no branch.
            presenter.reloadData();
            repository.notifyDataChanged();
        } catch (JSONException e) {
            AppLogger.logException("MykiPresenter::onUpdateCompanyData JSONException", e);
        }
    }
}
