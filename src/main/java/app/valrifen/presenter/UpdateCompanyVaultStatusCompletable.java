/*
 * Verifies a company vault status message against the RSA key of the device that issued its token,
 * then records or applies each listed folder change; a second subscribe overload looks up a user
 * account by uuid as a Single. Both overloads share the untyped presenter and response fields, so
 * the constructor arguments must match the overload used: a MykiPresenter with a JSONObject for
 * the Completable path, or an AccountRepositoryProvider with a String uuid for the Single path. A
 * mismatch fails with a ClassCastException when subscribe casts them.
 */
package app.valrifen.presenter;

import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.PublicKey;
import java.security.Signature;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.common.AppLogger;
import app.model.Device;
import app.model.DeviceKey;
import app.model.DocumentMetadata;
import app.model.FileReference;
import app.model.OperationScope;
import app.model.UserItem;
import app.security.RsaCrypto;
import app.sync.tasks.DatabaseModel;
import app.sync4.AccountRepositoryProvider;

/**
 * Deferred execution task for processing company vault status update notifications. Validates JWT signature,
 * updates corporate folder status, and refreshes vault accessibility based on server notifications.
 * Also serves as a single-value lookup of a user account by uuid.
 */
public final class UpdateCompanyVaultStatusCompletable implements CompletableOnSubscribe, SingleOnSubscribe {
    
    
	/**
	 * Reference to parent MykiPresenter instance (or account repository provider) used during processing.
	 */
	public final Object presenter;
	
	/**
	 * WebSocket message payload containing company vault status changes and associated JWT authentication token,
	 * or the uuid of the account to look up.
	 */
	public final Object response;
	
    
    /**
     * Values are kept as Object and only checked when a subscribe overload casts them.
     */
    public UpdateCompanyVaultStatusCompletable(final Object inValue, final Object inResponse) {
    	this.presenter = inValue;
    	this.response = inResponse;
    }
    

    
	@Override
	public void subscribe(final CompletableEmitter inEmitter) {
        // These casts sit outside the try blocks, so a wrong argument type is not caught by the
        // handlers below.
        final JSONObject response = (JSONObject) this.response;
        final MykiPresenter presenter = (MykiPresenter) this.presenter;
        final DatabaseModel repository = presenter.repository;
        
        try {
            AppLogger.logIncoming("MykiPresenter::updateCompanyVaultStatusCompletable updateCompanyVault.status", null);
    
            // The opt getters do not throw on missing keys, so an incomplete message passes this
            // point and any problem shows up later.
            final String companyUuid = response.optString("companyUuid");
            final String requestId = response.optString("requestId");
            final JSONArray items = response.optJSONArray("items");
            final String token = response.optString("token");
            
            try {
                // Segment 0 of the dot-separated token is the header; it is Base64-decoded and
                // parsed as JSON, and invalid header JSON ends in the JSONException handler, which
                // still completes.
                final String[] tokenParts = token.split("\\.");
                final String headerJson = new String(Base64.decode(tokenParts[0], Base64.NO_WRAP), StandardCharsets.UTF_8);
                final JSONObject header = new JSONObject(headerJson);
    
                // Read header
                final String version = header.optString("ver");
                // Of the header claims, only the issuer is used below, to pick the device whose
                // key checks the signature.
                final String deviceUuid = header.optString("iss");
                final String target = header.optString("aud");
                final long iat = header.optLong("iat");
                final long ifr = header.optLong("ifr");
                final long exp = header.optLong("exp");
                final String event = header.optString("evt");
                final String issuedTo = header.optString("tgt");
                final OperationScope scope = new OperationScope(header.optString("scp"));
    
                final String signature = token.split("\\.")[2];
                // The signed input is the header and payload segments joined by a dot, as in a
                // compact JWS, and segment 2 holds the signature.
                final String jwt = tokenParts[0] + "." + token.split("\\.")[1];
                final String payload = token.split("\\.")[1];
    
                final Device device = repository.findDevice(deviceUuid);
                // The first key of the issuing device supplies the public key; an unknown device
                // gives null, so the message is logged and nothing is changed.
                final String publicKey = device == null ? null : device.getKeys().first().getEncryptionKey();
                if (publicKey != null) {
                    final PublicKey key = RsaCrypto.parsePublicKey(publicKey);
                    final byte[] signatureData = jwt.getBytes(StandardCharsets.UTF_8);
                    final byte[] signatureBytes = Base64.decode(signature, Base64.DEFAULT);
                    boolean signatureValid;
    
                    // Any failure while verifying counts as an invalid signature, so no items are
                    // touched but the task still completes.
                    try {
                        final Signature sign = Signature.getInstance("SHA256withRSA");
                        sign.initVerify(key);
                        sign.update(signatureData);
                        signatureValid = sign.verify(signatureBytes);
                    } catch (Exception e) {
                        AppLogger.logException("RSA::verify error", e);
                        signatureValid = false;
                    }
    
                    if (signatureValid) {
                        // Each item names a folder by uuid; a pending status stores a deferred
                        // record of the change, and any other status applies it at once.
                        for (int i = 0; i < items.length(); i++) {
                            final JSONObject item = items.optJSONObject(i);
                            final String uuid = item.optString("uuid");
                            final UserItem targetItem = repository.findFolder(uuid);
                            final boolean delete = item.optBoolean("delete");

                            if (item.optString("status").equalsIgnoreCase("pending")) {
                                // The reference carries the folder uuid in mimeType, the current
                                // time in millis in size, the request id in name and the delete
                                // flag in deleted, and it is committed per item.
                                final FileReference reference = new FileReference();
                                reference.uuid = UUID.randomUUID().toString();
                                reference.mimeType = uuid;
                                reference.size = System.currentTimeMillis();
                                reference.content = targetItem;
                                reference.name = requestId;
                                reference.deleted = delete;
                                repository.insertFileReference(reference);
    
                                repository.commit();
                            } else {
                                // After the update is applied, a commit happens here only when the
                                // company's metadata is missing or its version is not 1; with
                                // version 1 its item is selected in the session instead.
                                repository.updateItem(uuid, requestId, delete);
            
                                final DocumentMetadata metadata = presenter.itemFactory.findMetadata(companyUuid);
                                if (metadata != null && metadata.getVersion() == 1) {
                                    presenter.session.selectItem(metadata.getItemUuid());
                                } else {
                                    repository.commit();
                                }
                            }
                        }
                    } else {
                        AppLogger.logDebug("MykiPresenter::updateCompanyVaultStatusCompletable key null");
                    }
                } else {
                    AppLogger.logDebug("MykiPresenter::updateCompanyVaultStatusCompletable key null");
                }
                
                // Signature failures and a missing key still complete normally; only exceptions
                // other than JSONException reach onError.
                inEmitter.onComplete();
            } catch (JSONException e) {
                AppLogger.logException("MykiPresenter::updateCompanyVaultStatusCompletable JSONException", e);
                inEmitter.onComplete();
            }
        } catch (Exception e) {
            AppLogger.logException("MykiPresenter::updateCompanyVaultStatusCompletable Exception", e);
    
            inEmitter.onError(e);
        }
    }
    
    @Override
    public void subscribe(SingleEmitter inEmitter) {
		final AccountRepositoryProvider presenter = ((AccountRepositoryProvider) this.presenter);
		final String response = (String) this.response;
		
		// The repository result for the uuid is emitted directly as the single value.
		inEmitter.onSuccess(presenter.userAccountRepository.findByUuid(response));
    }
}
