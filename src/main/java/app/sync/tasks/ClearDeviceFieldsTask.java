/*
 * Blanks a Tag's title and subtitle and stamps its owning account as updated now, inside a write
 * transaction; nothing is upserted, so only a managed Tag keeps these changes.
 */
package app.sync.tasks;

import app.model.Tag;

import io.realm.Realm;

public final class ClearDeviceFieldsTask implements Realm.Transaction {
	public final Tag device;
	
	public ClearDeviceFieldsTask(Tag device) {
		this.device = device;
	}
	
	@Override
	public final void execute(Realm transaction) {
		Tag device = this.device;
		device.setTitle("");
		device.setSubtitle("");
		long currentTimeMillis = System.currentTimeMillis();
		device.getAccount().setLastUpdated(currentTimeMillis);
	}
}
