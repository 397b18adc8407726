/*
 * Builds and posts an "unsubscribe" message to the server for every scope in a realm, or looks up
 * a company by identity, depending on which interface method is called. execute casts source to
 * VaultPresenter, signs and encrypts one JWT per scope with a fixed key string, and posts the
 * encoded tokens in size-limited batches through performSyncPost. subscribe casts source to
 * IdentitiesRepositoryBinder and emits the Company found for identity, or an error when none
 * exists. Passing the wrong kind of source makes the cast throw.
 */
package app.valrifen.presenter;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

import app.common.AppLogger;
import app.common.VaultItemJson;
import useridcard.FolderEventHandler;
import app.sync4.IdentitiesRepositoryBinder;
import app.sync.tasks.DatabaseModel;
import io.realm.Realm;
import app.jwt.Jwt;
import app.jwt.JwtClaims;
import app.jwt.SyncMessage;
import app.realm.migration.PasswordHashCallback;
import app.model.Company;
import app.model.OperationScope;
import domain.UserIdentitiesRepository;
import util.time.EpochClock;
import com.google.gson.JsonArray;

import java.util.List;

import org.json.JSONObject;

// Used both as a realm transaction (source is the presenter) and as an identity lookup (source is a binder).
public final class UnsubscribeOperation implements Realm.Transaction, SingleOnSubscribe {

  public final String identity;
  public final Object source;

  public UnsubscribeOperation(Object source, String identity) {
    this.source = source;
    this.identity = identity;
  }

  @Override
  public void execute(Realm r) {

    final String identity = this.identity;
    // Only a VaultPresenter source works here; any other object fails this cast before any scope
    // is processed.
    final VaultPresenter _this = (VaultPresenter) source;

    // Scopes are copied out of the transaction realm, and each scope then opens its own realm
    // through realmSource.
    List<OperationScope> scopes = DatabaseModel.copyList(r);
    JsonArray array = new JsonArray();

    for (OperationScope scope : scopes) {
      long timeStamp = System.currentTimeMillis();
      String encodedJwt = null;
      Realm realm = null;

      try {
        final String deviceUuid = _this.session.getDeviceUuid();
        // Each token expires 60 seconds after EpochClock's current second.
        long expiryTimeStamp = EpochClock.epochSeconds() + 60;
        JwtClaims claims =
            new JwtClaims(
                "2.1",
                deviceUuid,
                "server",
                0,
                timeStamp,
                expiryTimeStamp,
                "unsubscribe",
                scope,
                identity);

        // Assigned inside the try so the finally block can close it even when encryption, signing
        // or encoding fails.
        realm = _this.realmSource.openRealm(scope);
        SyncMessage msg = new SyncMessage(realm, claims);
        FolderEventHandler handler = new FolderEventHandler();
        msg.handler = handler;
        Jwt jwt = new Jwt(claims, msg);
        String encKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAuAsA5IlrJyh9VgOYSc68PwWxCwoFLiAHGYXePnpaZoQzcQkibi5mHjzB2sniOO7OlyvJMR9Fl5dJ3yWFV/AmB6v22FlbVa8LjlN7sZuXzgv45WizpoUuoh4eJVtc82uqStFvvbTWhszjCOIpq1fjriQ/cBFtpnabISmpHpNI5YpjTPKuM5qVh0HKfYDQK+kyEMmgu+vo+Hu0yHtblM9gtwRR4pjV2yTfBDiOcko3Y/AzJlDGSCPvN9x9YNTrR39ZJ7o3WXDGUDvMAsGAQ0UR0WFgs6nQ/qGPJB2vaBZM9deijTMx0su15gvi4vb5lw2Fk/+VXA1PnL+FPla1ztpk4wIDAQAB";

        jwt.encrypt(encKey);
        jwt.sign();

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("data", jwt.encode());

        AppLogger.logOutgoing("MykiPresenter::performServerUnsubscribe peerSync", null);
        encodedJwt = jwt.encode();

      } catch (Exception e) {
        AppLogger.logException("MykiPresenter::performServerUnsubscribe Exception", e);
      } finally {
        if (realm != null) {
          realm.close();
        }
      }

      // Any exception above leaves encodedJwt null, so a failed scope adds nothing to the batch.
      if (encodedJwt != null) {
        array.add(encodedJwt);
        // The token is added before the check, so an overflowing batch is posted including it and
        // a new batch starts.
        if (VaultItemJson.exceedsSizeLimit(array)) {
          _this.performSyncPost(array.toString());
          array = new JsonArray();
        }
      }
    }

    // Posts the tokens left after the loop; an empty batch is not posted.
    if (!array.isEmpty()) {
      _this.performSyncPost(array.toString());
      array = new JsonArray();
    }
  }

  @Override
  public void subscribe(SingleEmitter emitter) {
    UserIdentitiesRepository repository =
        ((IdentitiesRepositoryBinder) source).getIdentitiesRepository();
    // A null result becomes an onError whose message contains the identity that could not be
    // found.
    Company company = repository.findIdentity(identity);
    if (company != null) {
      emitter.onSuccess(company);
    } else {
      emitter.onError(new Throwable(PasswordHashCallback.concatenate("user identities :", identity, " could not be retrieved")));
    }
  }
}
