/*
 * Tells the server that this device is subscribed to each scope in a list. Per scope it builds
 * claims addressed to "server" that expire 60 seconds after EpochClock's current second, attaches
 * a SubscribedMessage carrying the label of this device's own access entry, encrypts the JWT with
 * a fixed key string, signs it and adds the encoded token to a batch. Batches go to
 * performSyncPost when VaultItemJson reports them over the size limit and once more at the end.
 * Any exception for one scope is logged and that scope is skipped; the Completable completes even
 * when scopes fail.
 */
package app.valrifen.presenter;

import io.reactivex.rxjava3.core.CompletableEmitter;

import app.common.AppLogger;
import app.common.VaultItemJson;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;
import app.jwt.errors.JwtMissingSignatureException;
import io.realm.Realm;
import app.jwt.Jwt;
import app.jwt.JwtClaims;
import app.jwt.SubscribedMessage;
import app.jwt.SyncMessage;
import app.model.AccessList;
import app.model.Device;
import app.model.OperationScope;
import app.preferences.UserPreferences;
import util.time.EpochClock;
import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.List;

public final class SubscribeScopesOperation implements CompletableOnSubscribe {
  public final String identity;
  public final List<OperationScope> scopes;
  public final VaultPresenter presenter;

  public SubscribeScopesOperation(VaultPresenter presenter, ArrayList<OperationScope> scopes, String identity) {

    this.presenter = presenter;
    this.scopes = scopes;
    this.identity = identity;
  }

  @Override
  public void subscribe(CompletableEmitter emitter) {

    final VaultPresenter _this = this.presenter;
    UserPreferences session = _this.session;
    final String identity = this.identity;
    final List<OperationScope> scopes = this.scopes;

    try {

      // One issued-at time is shared by every scope's claims in this run.
      long timeStamp = System.currentTimeMillis();
      JsonArray array = new JsonArray();

      for (OperationScope scope : scopes) {

        try {
          final String deviceUuid = session.getDeviceUuid();
          long expiryTimeStamp = EpochClock.epochSeconds() + 60;
          JwtClaims claims =
              new JwtClaims(
                  "2.1",
                  deviceUuid,
                  "server",
                  0,
                  timeStamp,
                  expiryTimeStamp,
                  "subscribed",
                  scope,
                  identity);

          Realm realm = _this.realmSource.openRealm(scope);
          SyncMessage msg = new SyncMessage(realm, claims);

          // findDevice is used when identity is null and findByPeerKey with identity otherwise.
          Device otherDevice =
              identity == null
                  ? _this.repository.findDevice(identity)
                  : _this.repository.findByPeerKey(identity);

          // This device's own access entry for the scope supplies the label; the handler is always
          // built with subscribed true.
          AccessList accessList = _this.scopeStore.findAccessByAudience(scope, session.getDeviceUuid());

          String label = accessList.getLabel();
          SubscribedMessage handler = new SubscribedMessage(otherDevice, true, label);

          msg.handler = handler;
          Jwt jwt = new Jwt(claims, msg);
          String encKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAuAsA5IlrJyh9VgOYSc68PwWxCwoFLiAHGYXePnpaZoQzcQkibi5mHjzB2sniOO7OlyvJMR9Fl5dJ3yWFV/AmB6v22FlbVa8LjlN7sZuXzgv45WizpoUuoh4eJVtc82uqStFvvbTWhszjCOIpq1fjriQ/cBFtpnabISmpHpNI5YpjTPKuM5qVh0HKfYDQK+kyEMmgu+vo+Hu0yHtblM9gtwRR4pjV2yTfBDiOcko3Y/AzJlDGSCPvN9x9YNTrR39ZJ7o3WXDGUDvMAsGAQ0UR0WFgs6nQ/qGPJB2vaBZM9deijTMx0su15gvi4vb5lw2Fk/+VXA1PnL+FPla1ztpk4wIDAQAB";

          jwt.encrypt(encKey);
          jwt.sign();

          // A JwtMissingSignatureException from encode is logged here with its own tag; other
          // failures for the scope reach the per-scope catch below.
          try {
            jwt.encode();

            AppLogger.logDebug("MykiPresenter::performServerSubscribedCompletable performSync");
            array.add(jwt.encode());
            // Adding before checking means an overflowing batch is posted including the newest
            // token, then a fresh batch starts.
            if (VaultItemJson.exceedsSizeLimit(array)) {
              _this.performSyncPost(array.toString());
              array = new JsonArray();
            }
          } catch (JwtMissingSignatureException e) {
            AppLogger.logException("MykiPresenter::performServerSubscribedCompletable JWTNotyetSignedException", e);
          }

        } catch (Exception e) {
          AppLogger.logException("MykiPresenter::performServerSubscribedCompletable Exception", e);
        }
      }

      // Posts whatever is left after the loop; nothing is sent when every scope failed or the list
      // was empty.
      if (!array.isEmpty()) {
        _this.performSyncPost(array.toString());
        array = new JsonArray();
      }

    } catch (Exception e) {

      AppLogger.logException("MykiPresenter::performServerSubscribedCompletable Exception", e);
    }

    emitter.onComplete();
  }
}
