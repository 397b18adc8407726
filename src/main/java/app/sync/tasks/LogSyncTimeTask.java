/*
 * Logs the given sync time at debug level, then writes it as the operation scope's lastUpdated and
 * upserts the scope within one write transaction.
 */
package app.sync.tasks;

import app.common.AppLogger;
import app.model.OperationScope;

import io.realm.Realm;

import java.util.Map;

public final class LogSyncTimeTask implements Realm.Transaction {
	public final OperationScope user;
	
	public final long lastSync;
	
	public LogSyncTimeTask(long lastSync, OperationScope user) {
		this.lastSync = lastSync;
		this.user = user;
	}
	
	@Override
	public final void execute(Realm transaction) {
		Object[] args = new Object[1];
		long lastSync = this.lastSync;
		args[0] = lastSync;
		AppLogger.logDebug("Todays log execution entere -- syncFrom: %d", args);
		OperationScope user = this.user;
		// lastUpdated takes the sync time as passed in, not the current clock.
		user.setLastUpdated(lastSync);
		transaction.copyToRealmOrUpdate(user);
	}
}
