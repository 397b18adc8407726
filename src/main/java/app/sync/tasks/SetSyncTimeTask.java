/*
 * Stamps an access list's lastSync with the current time and upserts it in the transaction's
 * realm.
 */
package app.sync.tasks;

import app.model.AccessList;

import io.realm.Realm;

public final class SetSyncTimeTask implements Realm.Transaction {
	public final AccessList syncTime;
	
	public SetSyncTimeTask(AccessList syncTime) {
		this.syncTime = syncTime;
	}
	
	@Override
	public final void execute(Realm transaction) {
		long currentTimeMillis = System.currentTimeMillis();
		AccessList accessList = this.syncTime;
		accessList.setLastSync(currentTimeMillis);
		transaction.copyToRealmOrUpdate(accessList);
	}
}
