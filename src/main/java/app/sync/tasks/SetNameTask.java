/*
 * Optionally sets an operation scope's owner uuid to the given name, upserts the scope, and
 * returns a detached copy through slot 0 of the users array.
 */
package app.sync.tasks;

import app.model.OperationScope;

import io.realm.Realm;

public final class SetNameTask implements Realm.Transaction {
	public final OperationScope user;
	
	public final String name;
	
	public final OperationScope[] users;
	
	public final Realm realm;
	
	public SetNameTask(String name, OperationScope user, OperationScope[] users, Realm realm) {
		this.name = name;
		this.user = user;
		this.users = users;
		this.realm = realm;
	}
	
	@Override
	public final void execute(Realm transaction) {
		String name = this.name;
		OperationScope user = this.user;
		// A null name keeps the current owner uuid; the scope is still upserted and returned.
		if (name != null) {
			user.setOwnerUuid(name);
		}
		OperationScope managedUser = this.realm.copyFromRealm(transaction.copyToRealmOrUpdate(user));
		this.users[0] = managedUser;
	}
}
