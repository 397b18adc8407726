/*
 * Merges one subscribed-device message into a user. accept builds a fresh Device from the message,
 * reuses keys already stored for that uuid or else takes the message's first key, and gives the
 * device one access entry for the scope at the given sync time. Lookups use realm and writes use
 * targetRealm, so accept must run inside a write transaction on targetRealm.
 */
package app.sync.tasks;

import app.model.AccessList;
import app.model.Device;
import app.model.DeviceKey;
import app.model.OperationScope;
import app.model.User;
import app.common.AppLogger;
import app.jwt.SubscribedMessage;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;

import java.util.Map;
import java.util.function.BiConsumer;

public final class MergeDeviceEntry implements BiConsumer {
	public final Realm realm;
	
	public final OperationScope scope;
	
	public final long lastSync;
	
	public final Realm targetRealm;
	
	public MergeDeviceEntry(Realm realm, OperationScope scope, long lastSync, Realm targetRealm) {
		this.realm = realm;
		this.scope = scope;
		this.lastSync = lastSync;
		this.targetRealm = targetRealm;
	}
	
	@Override
	public final void accept(Object target, Object argument) {
		User user = (User) target;
		SubscribedMessage entry = (SubscribedMessage) argument;
		Device sd = entry.device;
		Realm r = this.realm;
		RealmQuery cq = r.where(Device.class);
		cq.equalTo("uuid", sd.getDeviceUuid());
		Device cd = (Device) cq.findFirst();
		Device nd = new Device();
		nd.deviceUuid = sd.getDeviceUuid();
		nd.name = sd.getName();
		nd.os = sd.getOs();
		nd.platform = sd.getPlatform();
		nd.lastUpdated = System.currentTimeMillis();
		nd.user = user;
		// Stored keys are reused when the device exists and its list is null or non-empty; a
		// stored device with an empty key list, or no stored device at all, gets a new key from
		// the message.
		if (cd != null && (cd.getKeys() == null || !cd.getKeys().isEmpty())) {
			// The keys come from a detached copy of the stored device, not from its managed list.
			nd.keys = r.copyFromRealm(cd).getKeys();
		} else {
			DeviceKey key = new DeviceKey();
			// The message must carry at least one key; only the first one is used.
			key.setEncryptedKey(entry.keys.get(0).getEncryptionKey());
			key.type = "RSA2048";
			RealmList keys = new RealmList<>();
			keys.add(key);
			nd.keys = keys;
		}
		AccessList al = new AccessList(this.scope, nd);
		al.subscribed = true;
		al.lastSync = this.lastSync;
		al.lastUpdated = System.currentTimeMillis();
		Object[] args = new Object[1];
		long lastSync = this.lastSync;
		args[0] = lastSync;
		AppLogger.logDebug("DatabaseModel::batchAddDeviceToUser PEERZINC --- lastSync = %d ", args);
		RealmList accessLists = new RealmList<>();
		accessLists.add(al);
		nd.accessLists = accessLists;
		user.setLastUpdated(System.currentTimeMillis());
		RealmQuery dlQuery = r.where(Device.class);
		dlQuery.equalTo("uuid", nd.deviceUuid);
		// Same uuid check as above: a new uuid joins the user's list and is saved along with the
		// user, while a known uuid is upserted directly.
		if (dlQuery.findAll().size() == 0) {
			user.getDevices().add(nd);
		} else {
			this.targetRealm.copyToRealmOrUpdate(nd);
		}
		this.targetRealm.copyToRealmOrUpdate(user);
	}
}
