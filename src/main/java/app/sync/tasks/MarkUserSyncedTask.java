/*
 * Deletes the first file reference and, when a user item is given, stamps that item as updated
 * now. The array needs at least one slot holding a managed object.
 */
package app.sync.tasks;

import app.model.FileReference;
import app.model.UserItem;

import io.realm.Realm;
import io.realm.RealmObject;

public final class MarkUserSyncedTask implements Realm.Transaction {
	public final FileReference[] items;
	
	public final UserItem user;
	
	public MarkUserSyncedTask(FileReference[] items, UserItem user) {
		this.items = items;
		this.user = user;
	}
	
	@Override
	public final void execute(Realm transaction) {
		RealmObject.deleteFromRealm(this.items[0]);
		UserItem user = this.user;
		// A null user only skips the timestamp; the deletion above has already happened.
		if (user != null) {
			user.setLastUpdated(System.currentTimeMillis());
		}
	}
}
