/*
 * Joins the user to each company in a JSONArray. For every entry it saves the company through
 * repository.saveCompany, then opens that company's Realm twice: once to create the user's
 * ENTERPRISE profile with this device's Base64 public key, and once to create or update the admin
 * users. After the loop it requests a sync if presenter.syncPending is set, then completes. Any
 * exception stops the loop, is logged and is passed to onError; companies already handled keep
 * their saved data.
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

public final class BatchJoinCompanyCompletable implements CompletableOnSubscribe {
    public final MykiPresenter presenter;
    public final JSONArray companies;

    public BatchJoinCompanyCompletable(MykiPresenter presenter, JSONArray companies) {
        this.presenter = presenter;
        this.companies = companies;
    }

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        JSONArray companies = this.companies;
        MykiPresenter presenter = this.presenter;
        UserPreferences prefs = presenter.session;
        SyncRepository itemFactory = presenter.itemFactory;

        try {
            for (int i = 0; i < companies.length(); i++) {
                JSONObject company = companies.getJSONObject(i);
                presenter.repository.saveCompany(company);
                String companyUuid = company.getString("companyUuid");
                OperationScope operationScope = new OperationScope(companyUuid, "ENTERPRISE");
                int userId = prefs.getUserId();
                String userUuid = prefs.getUserUuid();
                // NO_WRAP: the encoded public key has no line breaks.
                String keyBase64 = Base64.encodeToString(HybridCrypto.getPublicKey2().getEncoded(), Base64.NO_WRAP);
                // Each company has its own Realm configuration, keyed by companyUuid. Closing in
                // finally releases the instance even when the transaction throws.
                Realm realm = Realm.getInstance(itemFactory.api.getRealmConfiguration(companyUuid));
                try {
                    // executeTransaction commits this profile before the admin transaction starts,
                    // so a failure in the second transaction still leaves the profile written.
                    realm.executeTransaction(new CreateProfileTransaction(itemFactory, keyBase64, operationScope, userId, userUuid));
                } finally {
                    realm.close();
                }
                // optJSONArray yields null when adminUsers is absent or not an array, and that
                // null is passed on unchanged.
                JSONArray adminUsers = company.optJSONArray("adminUsers");
                String deviceUuid = prefs.getDeviceUuid();
                Realm realm2 = Realm.getInstance(itemFactory.api.getRealmConfiguration(companyUuid));
                OperationScope scope2 = new OperationScope(companyUuid, "ENTERPRISE");
                try {
                    realm2.executeTransaction(new CreateOrUpdateTransaction(itemFactory, adminUsers, deviceUuid, scope2));
                } finally {
                    realm2.close();
                }
                AppLogger.logDebug("MykiPresenter::batchJoinCompanyCompletable Added/Updated profile");
            }

            if (presenter.syncPending) {
                presenter.messenger.requestSync();
            }

            emitter.onComplete();
        } catch (Exception e) {
            AppLogger.logException("MykiPresenter::batchJoinCompanyCompletable Exception", e);
            emitter.onError(e);
        }

    }
}
