/*
 * Blanks a Contact's alias, subtitle, suffix and kind and stamps its account as updated now; no
 * upsert is made, so only a managed Contact keeps the changes.
 */
package app.sync.tasks;

import app.model.Contact;

import io.realm.Realm;

public final class ResetDeviceTask implements Realm.Transaction {
	public final Contact device;
	
	public ResetDeviceTask(Contact device) {
		this.device = device;
	}
	
	@Override
	public final void execute(Realm transaction) {
		Contact device = this.device;
		device.setAlias("");
		device.setSubtitle("");
		device.setSuffix("");
		device.setKind("");
		long currentTimeMillis = System.currentTimeMillis();
		device.getAccount().setLastUpdated(currentTimeMillis);
	}
}
