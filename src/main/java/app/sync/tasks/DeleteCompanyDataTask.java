/*
 * Removes every object in five query results prepared by the caller, then the company's metadata
 * object, all in one write transaction; when no metadata was found it logs a warning instead.
 */
package app.sync.tasks;

import app.model.DocumentMetadata;
import app.common.AppLogger;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.Map;

public final class DeleteCompanyDataTask implements Realm.Transaction {
	/**
	 * Each of the five results must come from the Realm instance running this transaction and must
	 * still be open, since deleteAllFromRealm acts on live results.
	 */
	public final RealmResults userItems;
	
	public final RealmResults devices;
	
	public final RealmResults profiles;
	
	public final RealmResults items;
	
	public final RealmResults entries;
	
	public final DocumentMetadata company;
	
	public DeleteCompanyDataTask(RealmResults userItems, RealmResults devices,
								 RealmResults profiles, RealmResults items, RealmResults entries,
								 DocumentMetadata company) {
		this.userItems = userItems;
		this.devices = devices;
		this.profiles = profiles;
		this.items = items;
		this.entries = entries;
		this.company = company;
	}
	
	@Override
	public final void execute(Realm transaction) {
		this.userItems.deleteAllFromRealm();
		this.devices.deleteAllFromRealm();
		this.profiles.deleteAllFromRealm();
		this.items.deleteAllFromRealm();
		this.entries.deleteAllFromRealm();
		DocumentMetadata company = this.company;
		// A null company only skips its own deletion; the five result sets above are already
		// deleted.
		if (company != null) {
			RealmObject.deleteFromRealm(company);
		} else {
			AppLogger.logWarn("Company does not exist in database");
		}
	}
}
