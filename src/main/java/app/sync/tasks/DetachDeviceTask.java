/*
 * Upserts the given Tag by primary key in the transaction's realm, passing no import flags, so its
 * current fields overwrite the stored row.
 */
package app.sync.tasks;

import app.model.Tag;

import io.realm.ImportFlag;
import io.realm.Realm;

public final class DetachDeviceTask implements Realm.Transaction {
	public final Tag device;
	
	public DetachDeviceTask(Tag device) {
		this.device = device;
	}
	
	@Override
	public final void execute(Realm transaction) {
		ImportFlag[] options = new ImportFlag[0];
		transaction.copyToRealmOrUpdate(this.device, options);
	}
}
