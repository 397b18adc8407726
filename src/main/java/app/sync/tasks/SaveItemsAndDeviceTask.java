/*
 * Saves a user item with its identities and custom fields, then links settings to it, all in one
 * write transaction. Each identity and custom field is upserted, and the managed results replace
 * the user's lists. The user is then upserted, the settings Tag is assigned the managed user and
 * upserted, and a detached copy goes back through slot 0 of results.
 */
package app.sync.tasks;

import app.model.Identity;
import app.model.CustomField;
import app.model.Tag;
import app.model.UserItem;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.List;

public final class SaveItemsAndDeviceTask implements Realm.Transaction {
	public final List items;
	
	public final UserItem user;
	
	public final List devices;
	
	public final Tag settings;
	
	public final Tag[] results;
	
	public SaveItemsAndDeviceTask(RealmList items, UserItem user, RealmList devices, Tag settings, Tag[] results) {
		this.items = items;
		this.user = user;
		this.devices = devices;
		this.settings = settings;
		this.results = results;
	}
	
	@Override
	public final void execute(Realm transaction) {
		RealmList identities = new RealmList<>();
		// Both lists must be non-null; an empty list leaves the user with an empty list in its
		// place.
		for (Identity item : (List<Identity>) this.items) {
			identities.add(transaction.copyToRealmOrUpdate(item));
		}
		UserItem user = this.user;
		user.setSubItems(identities);
		RealmList customFields = new RealmList<>();
		for (CustomField device : (List<CustomField>) this.devices) {
			customFields.add(transaction.copyToRealmOrUpdate(device));
		}
		user.setCustomFields(customFields);
		UserItem managedUser = transaction.copyToRealmOrUpdate(user);
		Tag settings = this.settings;
		// The managed user returned above is assigned, not the input object, so the Tag refers to
		// the stored row.
		settings.assignAccount(managedUser);
		Tag managedSettings = transaction.copyFromRealm(transaction.copyToRealmOrUpdate(settings));
		this.results[0] = managedSettings;
	}
}
