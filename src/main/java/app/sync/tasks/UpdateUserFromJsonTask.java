/*
 * Updates a user item and its link in one write transaction. The item has its ready flag cleared
 * and gets its privilege id, display name, timestamp and admin flag from the JSON, plus a company
 * when one is given, and it is upserted before the link. The link may then be bound to the saved
 * item, is titled and described, and is upserted, with a detached copy returned through slot 0 of
 * results.
 */
package app.sync.tasks;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.DocumentMetadata;
import app.model.UserItem;
import app.model.UserLink;

import io.realm.Realm;

public final class UpdateUserFromJsonTask implements Realm.Transaction {
	public final UserItem profile;
	
	public final int statusCode;
	
	public final String token;
	
	public final JSONObject json;
	
	public final DocumentMetadata company;
	
	public final boolean revoked;
	
	public final UserLink device;
	
	public final String key;
	
	public final UserLink[] results;
	
	public UpdateUserFromJsonTask(UserItem profile, int statusCode, String token, JSONObject json,
								  DocumentMetadata company, boolean revoked, UserLink device, String key,
								  UserLink[] results) {
		this.profile = profile;
		this.statusCode = statusCode;
		this.token = token;
		this.json = json;
		this.company = company;
		this.revoked = revoked;
		this.device = device;
		this.key = key;
		this.results = results;
	}
	
	@Override
	public final void execute(Realm transaction) {
		JSONObject json = this.json;
		UserItem profile = this.profile;
		if (profile.getReady()) {
			profile.setReady(false);
		}
		profile.setPrivilegeId(this.statusCode);
		String token = this.token;
		profile.setDisplayName(token);
		profile.setLastUpdated(System.currentTimeMillis());
		try {
			// Admin changes only when the JSON has a revoked field; a value that is neither a
			// boolean nor true/false text throws JSONException, which is swallowed, leaving the
			// flag unchanged.
			if (json.has("revoked")) {
				profile.setAdmin(json.getBoolean("revoked"));
			}
		} catch (JSONException ignored) {}
		DocumentMetadata company = this.company;
		// A null company keeps the profile's current account.
		if (company != null) {
			profile.setAccount(company);
		}
		UserItem managedProfile = transaction.copyToRealmOrUpdate(profile);
		boolean revoked = this.revoked;
		UserLink device = this.device;
		// Binding happens only when revoked is true, and it uses the managed profile so the link
		// points at the stored row.
		if (revoked) {
			device.bindUser(managedProfile);
		}
		device.setTitle(token);
		String key = this.key;
		// A null key keeps the link's current description.
		if (key != null) {
			device.setDescription(key);
		}
		UserLink managedDevice = transaction.copyFromRealm(transaction.copyToRealmOrUpdate(device));
		this.results[0] = managedDevice;
	}
}
