/*
 * Upserts a user item together with its identities and custom fields, then assigns the managed
 * user to a settings Tag and upserts that too, all in one write transaction. Nothing is handed
 * back to the caller.
 */
package app.sync.tasks;

import app.model.Identity;
import app.model.CustomField;
import app.model.Tag;
import app.model.UserItem;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class SaveUserItemsTask implements Realm.Transaction {
	public final Set items;
	
	public final UserItem userProfile;
	
	public final List devices;
	
	public final Tag settings;
	
	public SaveUserItemsTask(HashSet items, UserItem userProfile, ArrayList devices, Tag settings) {
		this.items = items;
		this.userProfile = userProfile;
		this.devices = devices;
		this.settings = settings;
	}
	
	@Override
	public final void execute(Realm transaction) {
		Set items = this.items;
		UserItem userProfile = this.userProfile;
		// A null set leaves the profile's sub-item list as it is, while an empty set replaces it
		// with an empty list.
		if (items != null) {
			RealmList list = new RealmList<>();
			for (Identity item : (Set<Identity>) items) {
				// Each upsert returns the managed copy, and that copy is what goes into the new
				// list.
				list.add(transaction.copyToRealmOrUpdate(item));
			}
			userProfile.setSubItems(list);
		}
		List devices = this.devices;
		// Custom fields follow the same rule: null keeps the current list, and empty clears it.
		if (devices != null) {
			RealmList list = new RealmList<>();
			for (CustomField device : (List<CustomField>) devices) {
				list.add(transaction.copyToRealmOrUpdate(device));
			}
			userProfile.setCustomFields(list);
		}
		UserItem managedProfile = transaction.copyToRealmOrUpdate(userProfile);
		Tag settings = this.settings;
		// The settings are linked to the managed profile returned above, so they point at the
		// stored row.
		settings.assignAccount(managedProfile);
		transaction.copyToRealmOrUpdate(settings);
	}
}
