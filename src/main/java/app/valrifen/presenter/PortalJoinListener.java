/*
 * A socket listener that relays a userJoinedCompany notice to each stored peripheral. The received
 * JSON is wrapped as data under event userJoinedCompany, and that result is wrapped again under
 * event portalEvent. For each non-null peripheral, the method Base64-encodes the envelope's UTF-8
 * JSON text and encrypts it with a key from that peripheral's revision. It then emits the result
 * on the data channel, with authKi set to the peripheral's mime type.
 */
package app.valrifen.presenter;

import android.util.Base64;

import app.common.AppLogger;
import app.model.ItemRecord;
import app.security.AesCrypto;
import app.security.HybridCrypto;
import app.socket.SocketClient;

import java.nio.charset.StandardCharsets;

import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public final class PortalJoinListener implements io.socket.emitter.Emitter.Listener {
    public final MainPresenter presenter;

    public PortalJoinListener(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object... args) {
        MainPresenter mainPresenter = this.presenter;
        SocketClient.Args.check(args);
        JSONObject json = (JSONObject) args[0];
        AppLogger.logIncoming("MykiPresenter::onUserJoinedCompany userJoinedCompany", null);
        try {
            JSONObject joinedEvent = new JSONObject();
            joinedEvent.put("data", json);
            joinedEvent.put("event", "userJoinedCompany");
            JSONObject portalEvent = new JSONObject();
            portalEvent.put("data", joinedEvent);
            // The envelope is built once, before the loop, because it does not depend on the
            // peripheral.
            portalEvent.put("event", "portalEvent");
            // Forward the event, encrypted per peripheral, to every stored peripheral
            for (ItemRecord peripheral : mainPresenter.repository.getPeripherals()) {
                if (peripheral != null) {
                    HybridCrypto.randomIv();
                    SecretKeySpec keySpec = AesCrypto.toKeySpec(peripheral.getRevision());
                    // NO_WRAP keeps the Base64 text free of line breaks. The same envelope is
                    // encrypted separately under each peripheral's own key.
                    String encrypted = AesCrypto.encryptString(Base64.encodeToString(portalEvent.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP), keySpec, Base64.NO_WRAP, Base64.NO_WRAP);
                    JSONObject message = new JSONObject();
                    message.put("authKi", peripheral.getMimeType());
                    message.put("data", encrypted);
                    AppLogger.logOutgoing("MykiPresenter::onUserJoinedCompany data", null);
                    mainPresenter.messenger.emit(message, "data");
                }
            }
        } catch (JSONException e) {
            // A JSONException stops the loop, so peripherals after the failing one receive
            // nothing.
            AppLogger.logException("MykiPresenter::onUserJoinedCompany JSONException", e);
        }
    }
}
