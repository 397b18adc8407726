/*
 * Deletes one managed UserProfile inside a write transaction; the object must belong to the realm
 * running that transaction.
 */
package app.sync.tasks;

import app.model.UserProfile;

import io.realm.Realm;
import io.realm.RealmObject;

public final class DeleteItemTask implements Realm.Transaction {
	public final UserProfile item;
	
	public DeleteItemTask(UserProfile item) {
		this.item = item;
	}
	
	@Override
	public final void execute(Realm transaction) {
		RealmObject.deleteFromRealm(this.item);
	}
}
