/*
 * Upserts the given Contact by primary key in the transaction's realm, passing an empty
 * import-flag array so no extra import options apply.
 */
package app.sync.tasks;

import app.model.Contact;

import io.realm.ImportFlag;
import io.realm.Realm;

public final class ClearDeviceLinksTask implements Realm.Transaction {
	public final Contact device;
	
	public ClearDeviceLinksTask(Contact device) {
		this.device = device;
	}
	
	@Override
	public final void execute(Realm transaction) {
		ImportFlag[] options = new ImportFlag[0];
		transaction.copyToRealmOrUpdate(this.device, options);
	}
}
