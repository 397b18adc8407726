/*
 * Sends a "subscribed" sync message for one scope to every other device on that scope's access
 * list, then asks the presenter for a peer sync. For each access entry not belonging to this
 * device it builds claims from this device to that device, wraps them in a SyncMessage over the
 * scope's realm with a SubscribedMessage handler, encrypts the JWT with the target device's first
 * key, signs it and adds the encoded token to a batch. Batches are posted through performSyncPost
 * whenever VaultItemJson reports them over the size limit, and once more for what is left. A
 * failure for one entry is logged and skipped; an InvalidScopeException skips the rest of the
 * send, and the Completable still completes.
 */
package app.valrifen.presenter;

import io.reactivex.rxjava3.core.CompletableEmitter;

import app.common.AppLogger;
import app.common.VaultItemJson;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;
import exceptions.InvalidScopeException;
import app.jwt.errors.JwtMissingPartException;
import app.jwt.errors.JwtMissingSignatureException;
import io.realm.Realm;
import app.jwt.Jwt;
import app.jwt.JwtClaims;
import app.jwt.SubscribedMessage;
import app.jwt.SyncMessage;
import app.model.AccessList;
import app.model.Device;
import app.model.DeviceKey;
import app.model.OperationScope;
import app.preferences.UserPreferences;
import app.domain.AccessListRepository;
import com.google.gson.JsonArray;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class SubscribeOperation implements CompletableOnSubscribe {

  public final String identity;
  public final String peerKey;
  public final OperationScope scope;
  public final VaultPresenter presenter;

  public SubscribeOperation(VaultPresenter presenter, OperationScope scope, String identity) {

    this.presenter = presenter;
    this.scope = scope;
    this.identity = identity;
    this.peerKey = null;
  }

  @Override
  public void subscribe(CompletableEmitter emitter) {

    final OperationScope scope = this.scope;
    final String identity = this.identity;
    final VaultPresenter _this = this.presenter;
    UserPreferences session = _this.session;
    AccessListRepository accessListRepository = _this.scopeStore;

    try {
      List<AccessList> accessLists = accessListRepository.listAccessEntries(scope, null);
      // One timestamp is shared by every message in this run; each token's expiry is that value
      // plus the fixed offset 1471228928.
      long timeStamp = System.currentTimeMillis();

      // Looked up once outside the loop; the subscribed flag of the entry for identity is copied
      // into every handler built below.
      AccessList accessList2 = accessListRepository.findAccessByAudience(scope, identity);

      JsonArray array = new JsonArray();

      for (AccessList accessList : accessLists) {

        try {
          // Entries for this device are skipped so the device never messages itself.
          if (accessList.getDevice().getDeviceUuid().equals(session.getDeviceUuid())) {
            continue;
          }

          String encodedJwt = null;

          String deviceUuid = session.getDeviceUuid();
          String toUuid = accessList.getDevice().getDeviceUuid();
          // Each claim carries the recipient's own last sync time taken from its access entry.
          long peerSyncDate = accessList.getLastSync();
          JwtClaims claims =
              new JwtClaims(
                  "2.1",
                  deviceUuid,
                  toUuid,
                  peerSyncDate,
                  timeStamp,
                  timeStamp + 1471228928L,
                  "subscribed",
                  scope,
                  identity);

          Realm realm =
              _this.realmSource.openRealm(scope);

          SyncMessage msg = new SyncMessage(realm, claims);

          // The only constructor sets peerKey to null, so the peer comes from peerSyncStore here.
          Device otherDevice =
              peerKey == null
                  ? _this.repository.findDevice(identity)
                  : _this.repository.findByPeerKey(peerKey);

          SubscribedMessage handler =
              new SubscribedMessage(otherDevice, accessList2.getSubscribed());

          msg.handler = handler;

          Jwt jwt = new Jwt(claims, msg);

          DeviceKey deviceKey = accessList.getDevice().getKeys().first();
          String key = deviceKey.getEncryptionKey();
          // Encryption uses the recipient's first key, so each recipient gets a token only its
          // keys were used for; signing follows encryption and encoding follows both.
          jwt.encrypt(key);
          jwt.sign();

          JSONObject jsonObject = new JSONObject();
          jsonObject.put("data", jwt.encode());

          AppLogger.logDebug("MykiPresenter::performSubscribeCompletable performSync");
          encodedJwt = jwt.encode();

          array.add(encodedJwt);
          // The token is added before the size check, so an overflowing batch is posted including
          // it; if A and B fit and C goes over, [A, B, C] is posted and a new empty batch starts.
          if (VaultItemJson.exceedsSizeLimit(array)) {
            _this.performSyncPost(array.toString());
            array = new JsonArray();
          }

        } catch (JwtMissingPartException e) {
          AppLogger.logException("MykiPresenter::performSubscribeCompletable JWTNotYetEncryptedException", e);

        } catch (JwtMissingSignatureException e) {
          AppLogger.logException("MykiPresenter::performSubscribeCompletable JWTNotYetSignedException", e);

        } catch (JSONException e) {
          AppLogger.logException("MykiPresenter::performSubscribeCompletable JSONException", e);
        }
      }

      // Posts the tokens left after the loop; an empty batch is not posted.
      if (!array.isEmpty()) {
        _this.performSyncPost(array.toString());
        array = new JsonArray();
      }

      // Runs after all batches have been posted; its JSONException is logged on its own so it
      // cannot cancel the posts already made.
      try {
        _this.requestPeerSync();

      } catch (JSONException e) {
        AppLogger.logException("MykiPresenter::performSubscribeCompletable JSONException", e);
      }
    } catch (InvalidScopeException e) {

      // Raised by the scope lookups or openRealm; everything left in the try is skipped, but
      // completion below still happens.
      AppLogger.logException("MykiPresenter::performSubscribeCompletable InvalidScopeException", e);
    }

    emitter.onComplete();
  }
}
