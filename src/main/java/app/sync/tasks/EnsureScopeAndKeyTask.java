/*
 * Prepares a device and its company for sync in one write transaction. It makes sure the device's
 * access lists hold an entry for the operation scope and that its key list holds at least one key,
 * generating a public-key entry when the list is empty. It may add a linked device to the company,
 * then stamps the company with the sync time and upserts it. A detached copy of the saved company
 * is handed back through the companies array.
 */
package app.sync.tasks;

import android.util.Base64;

import app.model.AccessList;
import app.model.Device;
import app.model.DeviceKey;
import app.model.OperationScope;
import app.model.User;
import app.security.HybridCrypto;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;

import java.util.HashMap;

public final class EnsureScopeAndKeyTask implements Realm.Transaction {
	public final RealmList operations;
	
	public final OperationScope user;
	
	public final Device device;
	
	public final RealmList keyList;
	
	public final Device linkedDevice;
	
	/**
	 * Keyed by device uuid; a missing entry means the linked device is not yet among the company's
	 * devices.
	 */
	public final HashMap deviceMap;
	
	public final User company;
	
	public final long lastSync;
	
	/**
	 * Single-slot out-parameter: execute returns nothing, so the saved company is delivered in
	 * slot 0.
	 */
	public final User[] companies;
	
	public EnsureScopeAndKeyTask(RealmList operations, OperationScope user, Device device,
								 RealmList keyList, Device linkedDevice, HashMap deviceMap, User company,
								 long lastSync, User[] companies) {
		this.operations = operations;
		this.user = user;
		this.device = device;
		this.keyList = keyList;
		this.linkedDevice = linkedDevice;
		this.deviceMap = deviceMap;
		this.company = company;
		this.lastSync = lastSync;
		this.companies = companies;
	}
	
	@Override
	public final void execute(Realm transaction) {
		RealmList operations = this.operations;
		// An empty list skips the query and goes straight to adding an entry.
		boolean empty = operations.isEmpty();
		OperationScope user = this.user;
		Device device = this.device;
		// adds an access entry only when none exists yet for this operation scope
		scopeCheck: {
			if (!empty) {
				RealmQuery query = operations.where();
				query.equalTo("operationScope.uuid", user.getUuid());
				if (query.findFirst() != null) {
					break scopeCheck;
				}
			}
			AccessList access = new AccessList(user, device);
			access.subscribed = true;
			// A fresh entry has never synced, so its lastSync starts at 0.
			access.lastSync = 0L;
			access.lastUpdated = System.currentTimeMillis();
			operations.add(access);
		}
		device.setAccessLists(operations);
		RealmList keyList = this.keyList;
		// Only an empty key list gets a generated key; existing keys are kept as they are.
		if (keyList.isEmpty()) {
			// NO_WRAP: the stored key has no line breaks.
			String encodedKey = Base64.encodeToString(HybridCrypto.getPublicKey2().getEncoded(), Base64.NO_WRAP);
			DeviceKey key = new DeviceKey();
			key.setEncryptedKey(encodedKey);
			key.type = "RSA2048";
			keyList.add(key);
		}
		device.setKeys(keyList);
		Device linkedDevice = this.linkedDevice;
		User company = this.company;
		// With no linked device the map is not consulted and the company's device list is left as
		// it is.
		if (linkedDevice != null) {
			String deviceUuid = linkedDevice.getDeviceUuid();
			if (this.deviceMap.get(deviceUuid) == null) {
				company.getDevices().add(linkedDevice);
			}
		}
		// The company's lastUpdated comes from the passed sync time, not from the clock.
		company.setLastUpdated(this.lastSync);
		// copyFromRealm detaches the saved company so it stays readable after the realm closes.
		User managedCompany = transaction.copyFromRealm(transaction.copyToRealmOrUpdate(company));
		this.companies[0] = managedCompany;
	}
}
