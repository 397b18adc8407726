/*
 * Reads and removes company data in local Realm databases. The main configuration holds records of
 * many companies, told apart by companyUuid, while the factory builds a separate configuration for
 * each company uuid. Each method opens its own Realm instance, works on it and closes it,
 * returning detached copies so that results outlive the instance. parseCompany turns a JSON node
 * into an unmanaged company with devices, keys and access lists.
 */
package app.sync.tasks;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import org.json.JSONArray;
import org.json.JSONObject;

import app.model.AccessList;
import app.model.Device;
import app.model.DeviceKey;
import app.model.DocumentMetadata;
import app.model.OperationScope;
import app.model.User;
import app.model.UserItem;
import app.model.UserLink;
import app.model.UserTwofa;
import app.model.Workspace;
import app.model.Tag;
import app.valrifen.presenter.RealmQueries;
import app.preferences.UserPreferences;
import app.network2.SyncApi;
import app.devices2.DeviceUpdateTransaction;
import app.realm.RealmConfigurationFactory;

public final class SyncRepository {
	public final RealmConfiguration realm;
	
	public final RealmConfigurationFactory api;
	
	public final UserPreferences keyStore;
	
	public final SyncApi logger;
	
	/**
	 * Builds an unmanaged User from a JSON node, which must contain a devices array. Each device
	 * gets one RSA2048 key and one subscribed access entry for the given scope.
	 */
	public static User parseCompany(JSONObject node, OperationScope scope) {
		User company = new User();
		int id = node.optInt("id");
		String uuid = node.optString("uuid");
		company.id = id;
		company.uuid = uuid;
		JSONArray devices = node.optJSONArray("devices");
		RealmList deviceList = new RealmList<>();
		for (int i = 0; i < devices.length(); i++) {
			JSONObject deviceItem = devices.optJSONObject(i);
			// optString returns the fallback only when publicKi is absent, so ki serves as the
			// second source.
			String encodedKey = deviceItem.optString("publicKi", deviceItem.optString("ki"));
			// A device without lastSync gets 0 in its access entry.
			long lastSync = deviceItem.optLong("lastSync", 0L);
			DeviceKey key = new DeviceKey();
			key.type = "RSA2048";
			key.setEncryptedKey(encodedKey);
			RealmList keyList = new RealmList<>();
			keyList.add(key);
			Device ro = new Device();
			ro.name = deviceItem.optString("name");
			ro.os = deviceItem.optString("os");
			ro.lastUpdated = System.currentTimeMillis();
			ro.deviceUuid = deviceItem.optString("uuid");
			ro.platform = deviceItem.optString("platform");
			ro.user = company;
			ro.keys = keyList;
			AccessList accessList = new AccessList(scope, ro);
			accessList.subscribed = true;
			accessList.lastSync = lastSync;
			accessList.device = ro;
			RealmList ops = new RealmList<>();
			ops.add(accessList);
			ro.accessLists = ops;
			deviceList.add(ro);
		}
		company.devices = deviceList;
		return company;
	}
	
	public SyncRepository(RealmConfiguration realm, RealmConfigurationFactory apiClient, UserPreferences keyStore, SyncApi logger) {
		this.realm = realm;
		this.api = apiClient;
		this.keyStore = keyStore;
		this.logger = logger;
	}
	
	/**
	 * Deletes everything stored for a company: first the matching rows in the main realm, then the
	 * whole company realm.
	 */
	public final void deleteCompanyData(String companyUuid) {
		// The results below are live and tied to this instance, so the deletion transaction must
		// run before close.
		Realm transaction = Realm.getInstance(this.realm);
		RealmQuery query = transaction.where(Workspace.class);
		// Records are matched through their owning profile's companyUuid.
		query.equalTo("userItem.profile.companyUuid", companyUuid);
		RealmResults workspaces = query.findAll();
		RealmQuery tagQuery = transaction.where(Tag.class);
		tagQuery.equalTo("userItem.profile.companyUuid", companyUuid);
		RealmResults tags = tagQuery.findAll();
		RealmQuery linkQuery = transaction.where(UserLink.class);
		linkQuery.equalTo("userItem.profile.companyUuid", companyUuid);
		RealmResults links = linkQuery.findAll();
		RealmQuery twofaQuery = transaction.where(UserTwofa.class);
		twofaQuery.equalTo("userItem.profile.companyUuid", companyUuid);
		RealmResults twofas = twofaQuery.findAll();
		RealmQuery userItemQuery = transaction.where(UserItem.class);
		userItemQuery.equalTo("profile.companyUuid", companyUuid);
		RealmResults userItems = userItemQuery.findAll();
		DocumentMetadata company = (DocumentMetadata) RealmQueries.queryWhereEqual(transaction, DocumentMetadata.class, "companyUuid", companyUuid);
		// The metadata may be null; the task then logs a warning and still deletes the rest.
		transaction.executeTransaction(new DeleteCompanyDataTask(workspaces, twofas, tags, links, userItems, company));
		transaction.close();
		// The company's own realm is emptied completely, not filtered.
		Realm transaction1 = Realm.getInstance(this.api.create(companyUuid));
		transaction1.executeTransaction(new RefreshRealmTask());
		transaction1.close();
	}
	
	/**
	 * The user no longer works for the company (an archived employee): every record of the company
	 * goes from the vault.
	 */
	public final void archiveCompany(String companyUuid) {
		deleteCompanyData(companyUuid);
	}
	
	/**
	 * Looks up a 2FA entry in the company realm. A found entry with a user comes back detached. A
	 * found entry without a user is passed to a DeviceUpdateTransaction, and the method returns
	 * null, as it also does when nothing matches.
	 */
	public final UserTwofa getLinkedTwofa(String linkedItemUuid, String companyUuid) {
		Realm transaction = Realm.getInstance(this.api.create(companyUuid));
		UserTwofa twofa = (UserTwofa) RealmQueries.queryWhereEqual(transaction, UserTwofa.class, "linkedItemUuid", linkedItemUuid);
		UserTwofa result = null;
		if (twofa != null) {
			if (twofa.getUser() != null) {
				// Detached so it stays readable after the close below.
				result = transaction.copyFromRealm(twofa);
			} else {
				transaction.executeTransaction(new DeviceUpdateTransaction(2, twofa));
			}
		}
		transaction.close();
		return result;
	}
	
	/** The company's profile (see getCompany). */
	public final DocumentMetadata findMetadata(String companyUuid) {
		return getCompany(companyUuid);
	}
	
	/** A login's 2FA as an item of its own ([itemUuid]), linked to the login ([linkedItemUuid]). */
	public final JSONObject create(String linkedItemUuid, String itemUuid) throws org.json.JSONException {
		return new JSONObject().put("uuid", itemUuid).put("linkedItemUuid", linkedItemUuid);
	}
	
	/** The profile with this uuid, detached; null if not stored. */
	public final DocumentMetadata getProfile(String profileUuid) {
		Realm transaction = Realm.getInstance(this.realm);
		DocumentMetadata profile = (DocumentMetadata) RealmQueries.queryWhereEqual(transaction, DocumentMetadata.class, "uuid", profileUuid);
		// Detached before close so the caller can still read it; null when no profile matches.
		DocumentMetadata result = profile != null ? transaction.copyFromRealm(profile) : null;
		transaction.close();
		return result;
	}
	
	/**
	 * Matches on companyUuid first and falls back to the record's own uuid. For example, a record
	 * whose uuid is X but whose companyUuid differs is still found when asked for X.
	 */
	public final DocumentMetadata getCompany(String companyUuid) {
		Realm transaction = Realm.getInstance(this.realm);
		DocumentMetadata company = (DocumentMetadata) RealmQueries.queryWhereEqual(transaction, DocumentMetadata.class, "companyUuid", companyUuid);
		if (company == null) {
			company = (DocumentMetadata) RealmQueries.queryWhereEqual(transaction, DocumentMetadata.class, "uuid", companyUuid);
		}
		// Detached before close so the caller can still read it; null when neither lookup matches.
		DocumentMetadata result = company != null ? transaction.copyFromRealm(company) : null;
		transaction.close();
		return result;
	}
}
