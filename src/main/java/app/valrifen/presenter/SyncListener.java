/*
 * A socket listener for a sync request from a peripheral. It reads timestamp and authKi. For a
 * stored peripheral, it builds a sync payload from the repository for that timestamp and adds a
 * profiles array. It then encrypts the Base64 of the payload's UTF-8 JSON text with a key from the
 * peripheral's revision and emits it on sync. An unknown authKi gets a deauthPeripherals request
 * instead, and JSON errors are logged.
 */
package app.valrifen.presenter;

import android.util.Base64;

import app.common.AppLogger;
import app.common.TextHelpers;
import app.model.DocumentMetadata;
import app.model.ItemRecord;
import app.security.AesCrypto;
import app.security.HybridCrypto;
import app.socket.SocketClient;
import app.sync.tasks.DatabaseModel;

import java.nio.charset.StandardCharsets;

import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SyncListener implements io.socket.emitter.Emitter.Listener {
    public final MainPresenter presenter;

    public SyncListener(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object... args) {
        MainPresenter mainPresenter = this.presenter;
        DatabaseModel databaseModel = mainPresenter.repository;
        SocketClient.Args.check(args);
        long timestamp;
        String authKi;
        ItemRecord peripheral;
        try {
            JSONObject json = (JSONObject) args[0];
            AppLogger.logIncoming("MykiPresenter::onSync sync", null);
            // A missing or non-numeric timestamp, or a missing authKi, ends the call after
            // logging, with nothing emitted.
            timestamp = json.getLong("timestamp");
            authKi = json.getString("authKi");
            peripheral = databaseModel.findPeripheral(authKi);
        } catch (JSONException e) {
            AppLogger.logException("MykiPresenter::onSync JSONException", e);
            return;
        }
        SocketClient socketClient = mainPresenter.messenger;
        try {
            if (peripheral != null) {
                // The payload returned for this timestamp is extended in place with the profiles
                // array before encryption.
                JSONObject payload = databaseModel.buildSyncPayload(timestamp);
                JSONArray profiles = new JSONArray();
                for (DocumentMetadata documentMetadata : databaseModel.getProfiles()) {
                    JSONObject profile = new JSONObject();
                    profile.put("companyName", documentMetadata.getName());
                    profile.put("position", documentMetadata.getOwnerName());
                    // The personal flag is the profile's isArchived value.
                    profile.put("personal", documentMetadata.isArchived());
                    // Archived profiles send the item uuid and use their description as type. The
                    // others send the mime type when it is not blank, otherwise the item uuid,
                    // with type enterprise. For example, a non-archived profile with a blank mime
                    // type and item uuid u is sent as uuid u, type enterprise.
                    if (documentMetadata.isArchived()) {
                        profile.put("uuid", documentMetadata.getItemUuid());
                    } else {
                        profile.put("uuid", TextHelpers.isNotBlank(documentMetadata.getMimeType()) ? documentMetadata.getMimeType() : documentMetadata.getItemUuid());
                    }
                    profile.put("type", documentMetadata.isArchived() ? documentMetadata.getDescription() : "enterprise");
                    profiles.put(profile);
                }
                payload.put("profiles", profiles);
                HybridCrypto.randomIv();
                SecretKeySpec keySpec = AesCrypto.toKeySpec(peripheral.getRevision());
                // The encoding steps are the same as in PortalJoinListener: UTF-8 JSON text,
                // Base64 without line wraps, then AES under the revision-derived key.
                String encrypted = AesCrypto.encryptString(Base64.encodeToString(payload.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP), keySpec, Base64.NO_WRAP, Base64.NO_WRAP);
                JSONObject message = new JSONObject();
                // The reply carries the request's authKi unchanged.
                message.put("authKi", authKi);
                message.put("data", encrypted);
                AppLogger.logOutgoing("MykiPresenter::onSync sync", null);
                socketClient.emit(message, "sync");
                // The return keeps a known peripheral from also getting the deauth request below.
                return;
            }
            // Unknown peripheral: ask the server to deauthorize it
            JSONObject request = new JSONObject();
            request.put("ki", authKi);
            AppLogger.logOutgoing("MykiPresenter::onSync deauthPeripherals", null);
            socketClient.emit(request, "deauthPeripherals");
        } catch (JSONException e) {
            AppLogger.logException("MykiPresenter::onSync JSONException", e);
        }
    }
}
