/*
 * Attaches a device to a user inside a write transaction. It stamps the user's lastUpdated, then
 * either appends the device to the user's device list or upserts it on its own, and finally
 * upserts the user.
 */
package app.sync.tasks;

import app.model.Device;
import app.model.User;

import io.realm.Realm;
import io.realm.RealmQuery;

public final class AddDeviceIfAbsentTask implements Realm.Transaction {
	public final Realm realm;
	
	public final User scope;
	
	public final Device device;
	
	public AddDeviceIfAbsentTask(User scope, Realm realm, Device device) {
		this.scope = scope;
		this.realm = realm;
		this.device = device;
	}
	
	@Override
	public final void execute(Realm transaction) {
		long currentTimeMillis = System.currentTimeMillis();
		User scope = this.scope;
		scope.setLastUpdated(currentTimeMillis);
		// The uuid check runs on the realm given to the constructor, not on the transaction
		// argument.
		RealmQuery query = this.realm.where(Device.class);
		Device device = this.device;
		query.equalTo("uuid", device.getDeviceUuid());
		// Zero matches means the uuid is new, so the device joins the user's list and is stored
		// when the user is upserted below.
		if (query.findAll().size() == 0) {
			scope.getDevices().add(device);
		} else {
			transaction.copyToRealmOrUpdate(device);
		}
		transaction.copyToRealmOrUpdate(scope);
	}
}
