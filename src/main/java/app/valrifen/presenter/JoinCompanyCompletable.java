/*
 * Joins the user to one company from a JSON payload. It saves the company, creates the user's
 * ENTERPRISE profile in that company's Realm with this device's Base64 public key, then creates or
 * updates the admin users in a second Realm transaction. A sync is requested when
 * presenter.syncPending is set, and a notification is shown when notificationsEnabled is set; both
 * happen only after the two transactions. Any exception is logged and passed to onError, and
 * earlier steps stay in place.
 */
package app.valrifen.presenter;

import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;

import android.util.Base64;

import io.realm.Realm;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.backup.CreateOrUpdateTransaction;
import app.common.AppLogger;
import app.model.OperationScope;
import app.preferences.UserPreferences;
import app.security.HybridCrypto;
import app.sync.tasks.CreateProfileTransaction;
import app.sync.tasks.SyncRepository;

public final class JoinCompanyCompletable implements CompletableOnSubscribe {

    public final MykiPresenter presenter;
    public final JSONObject data;

    public JoinCompanyCompletable(MykiPresenter presenter, JSONObject data) {
        this.presenter = presenter;
        this.data = data;
    }

    @Override
    public final void subscribe(CompletableEmitter emitter) {
      JSONObject data = this.data;
      MykiPresenter presenter = this.presenter;
      UserPreferences prefs = presenter.session;
      SyncRepository itemFactory = presenter.itemFactory;

      try {
        // saveCompany runs before companyUuid is read, so a payload without that key is still
        // saved before the JSONException ends the flow.
        presenter.repository.saveCompany(data);
        String companyUuid = data.getString("companyUuid");
        OperationScope operationScope = new OperationScope(companyUuid, "ENTERPRISE");
        int userId = prefs.getUserId();
        String userUuid = prefs.getUserUuid();
        // NO_WRAP: the encoded public key has no line breaks.
        String keyBase64 = Base64.encodeToString(HybridCrypto.getPublicKey2().getEncoded(), Base64.NO_WRAP);
        Realm realm = Realm.getInstance(itemFactory.api.getRealmConfiguration(companyUuid));

        realm.executeTransaction(new CreateProfileTransaction(itemFactory, keyBase64, operationScope, userId, userUuid));
        realm.close();
        // optJSONArray yields null when adminUsers is absent or not an array; that null reaches
        // CreateOrUpdateTransaction unchanged.
        JSONArray adminUsers = data.optJSONArray("adminUsers");
        String deviceUuid = prefs.getDeviceUuid();
        Realm realm2 = Realm.getInstance(itemFactory.api.getRealmConfiguration(companyUuid));
        OperationScope scope2 = new OperationScope(companyUuid, "ENTERPRISE");
        try {
          realm2.executeTransaction(new CreateOrUpdateTransaction(itemFactory, adminUsers, deviceUuid, scope2));
        } finally {
          realm2.close();
        }
        AppLogger.logDebug("MykiPresenter::joinCompanyCompletable Added/Updated profile");

        if (presenter.syncPending) {
          presenter.messenger.requestSync();
        }

        if (presenter.notificationsEnabled) {
          // The full company payload is passed to displayNotification.
          presenter.displayNotification(data);
        }

        emitter.onComplete();
      } catch (Exception e) {
        AppLogger.logException("MykiPresenter::joinCompanyCompletable Exception", e);
        emitter.onError(e);
      }
    }
}
