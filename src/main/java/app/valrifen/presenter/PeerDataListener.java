/*
 * A socket listener for encrypted data sent by a peripheral. It looks up the peripheral by authKi,
 * and if none is stored it emits deauthPeripherals for that key and stops. Otherwise it decrypts
 * the data field with a key built from the peripheral's revision and maps the event name to an
 * action. batchAddItems imports folders or items, requestScan posts a PerformActionEvent for
 * backup, restore or export, and unlock with pending status posts a sticky UnlockActionEvent.
 * Exceptions in decryption and dispatch are logged rather than rethrown.
 */
package app.valrifen.presenter;

import java.util.Map;

import app.common.AppLogger;
import app.common.TextHelpers;
import org.greenrobot.eventbus.EventBus;
import events.PerformActionEvent;
import events.UnlockActionEvent;
import app.model.ItemRecord;
import app.security.AesCrypto;
import app.security.HybridCrypto;
import app.socket.SocketClient;

import org.json.JSONObject;

public final class PeerDataListener implements io.socket.emitter.Emitter.Listener {
    public final MainPresenter presenter;

    public PeerDataListener(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object... args) {
        MainPresenter mainPresenter = this.presenter;
        SocketClient.Args.check(args);
        JSONObject json = (JSONObject) args[0];
        AppLogger.logIncoming("MykiPresenter::onData data", null);
        // These are declared before the try because the second half of call reads them; every path
        // that leaves the first try without setting them returns.
        String authKi;
        JSONObject payload;
        JSONObject[] eventData;
        int action;
        Exception exception;
        try {
            authKi = json.getString("authKi");
            String encryptedData = json.getString("data");
            // The peripheral's revision becomes the AES key material, so data from a peripheral
            // with no stored record cannot be decrypted.
            ItemRecord peripheral = mainPresenter.repository.findPeripheral(authKi);
            if (peripheral == null) {
                JSONObject request = new JSONObject();
                request.put("ki", authKi);
                AppLogger.logOutgoing("MykiPresenter::onData deauthPeripherals", null);
                mainPresenter.messenger.emit(request, "deauthPeripherals");
                return;
            }
            // A decryption or JSON parsing failure jumps to the catch below and ends the call.
            String decrypted = HybridCrypto.decryptLocal(encryptedData, AesCrypto.toKeySpec(peripheral.getRevision()), 2);
            AppLogger.logDebug("MykiPresenter::onData Decrypted PeerSyncData");
            payload = new JSONObject(decrypted);
            // A one-slot holder for the event's data object, which each branch below fills with
            // the data it reads.
            eventData = new JSONObject[1];
            String event = payload.getString("event");
            // Map the event name to an action: 0 batchAddItems, 1 requestScan, 2 unlock
            int hashCode = event.hashCode();
            // Every hash match is confirmed with equals, so another string with the same hash
            // still gets -1. An unknown event then fails both checks after the try and returns
            // without doing anything.
            if (hashCode != -840442044) {
                if (hashCode != 491265273) {
                    if (hashCode == 1150045612 && event.equals("requestScan")) {
                        action = 1;
                    } else {
                        action = -1;
                    }
                } else if (event.equals("batchAddItems")) {
                    action = 0;
                } else {
                    action = -1;
                }
            } else if (event.equals("unlock")) {
                action = 2;
            } else {
                action = -1;
            }
            // batchAddItems is handled inside this try, so its exceptions are logged with the same
            // message.
            if (action == 0) {
                JSONObject data = payload.optJSONObject("data");
                eventData[0] = data;
                // A missing or non-object data field is skipped. A folders array sends the whole
                // object to addPeripheralFolders instead of addImportedItemsFromBE, never to both.
                if (data != null) {
                    if (data.optJSONArray("folders") != null) {
                        mainPresenter.addPeripheralFolders(authKi, eventData[0]);
                        return;
                    }
                    mainPresenter.addImportedItemsFromBE(authKi, eventData[0]);
                }
                return;
            }
        } catch (Exception e) {
            AppLogger.logException("MykiPresenter::onData Exception", e);
            return;
        }
        EventBus eventBus = mainPresenter.eventBus;
        // Action 1 goes to the scan branch. Any other action reaches the unlock check, which
        // returns unless the action is 2 and data.status equals pending, ignoring case.
        if (action != 1) {
            try {
                if (action != 2
                        || !(eventData[0] = payload.getJSONObject("data")).optString("status").equalsIgnoreCase("pending")) {
                    return;
                }
                // A null key raises NullPointerException with the message "Null peripheralId", and
                // the catch below logs it.
                if (authKi == null) {
                    throw new NullPointerException("Null peripheralId");
                }
                UnlockActionEvent unlockActionEvent = new UnlockActionEvent(authKi);
                AppLogger.logDebug("MykiPresenter::onData ---> UnlockActionEvent");
                // postSticky keeps the event on the bus, so a subscriber that registers later
                // still receives the latest UnlockActionEvent.
                eventBus.postSticky(unlockActionEvent);
                return;
            } catch (Exception e) {
                exception = e;
            }
        } else {
            try {
                // type defaults to null when absent. A type that fails isNotBlank, or any type
                // other than backup, restore or export, posts nothing.
                String type = (eventData[0] = payload.getJSONObject("data")).optString("type", null);
                if (TextHelpers.isNotBlank(type)) {
                    if (type.equals("backup")) {
                        PerformActionEvent performActionEvent = new PerformActionEvent("backup_scanner");
                        AppLogger.logDebug("MykiPresenter::onData ---> PerformActionEvent backup");
                        eventBus.post(performActionEvent);
                        return;
                    }
                    if (type.equals("restore")) {
                        PerformActionEvent performActionEvent = new PerformActionEvent("restore_scanner");
                        AppLogger.logDebug("MykiPresenter::onData ---> PerformActionEvent restore");
                        eventBus.post(performActionEvent);
                        return;
                    }
                    if (type.equals("export")) {
                        PerformActionEvent performActionEvent = new PerformActionEvent("export_scanner");
                        AppLogger.logDebug("MykiPresenter::onData ---> PerformActionEvent export");
                        eventBus.post(performActionEvent);
                        return;
                    }
                }
                return;
            } catch (Exception e) {
                exception = e;
            }
        }
        // This is reached only from the two catch blocks above, because every other path returns
        // first.
        AppLogger.logException("MykiPresenter::onData Exception", exception);
    }
}
