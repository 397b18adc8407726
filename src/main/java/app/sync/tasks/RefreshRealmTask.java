/*
 * Deletes every object of every class in the realm that runs this transaction.
 */
package app.sync.tasks;

import io.realm.Realm;

public final class RefreshRealmTask implements Realm.Transaction {
	@Override
	public final void execute(Realm transaction) {
		transaction.deleteAll();
	}
}
