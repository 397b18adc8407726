/*
 * Manages per-device access lists for operation scopes. grantAccess creates one subscribed
 * AccessList per device of the current user and saves each device through DeviceRepositoryImpl.
 * When the user has no devices, it uses the device stored in preferences instead. Lookups and
 * updates run transaction classes on the OperationRepository realm and pass results back through a
 * Ref holder. List queries go to OperationRepository.findOperations. removeDeviceAccess is the
 * only method that opens a realm built for a given scope.
 */
package app.repository

import app.backup.BatchUpdateTransaction
import app.backup.CurrentDeviceQuery
import app.backup.DeviceScopeLookupTransaction
import app.backup.OperationRepository
import app.backup.OperationScopeByUuidTransaction
import app.backup.UpdateDeviceEnabledTransaction
import app.backup.UpdateSyncStatusTransaction
import app.domain.AccessListRepository
import app.domain.UserRepository
import exceptions.InvalidScopeException as UnsupportedScopeException
import app.model.AccessList
import app.model.Device
import app.model.OperationScope
import app.preferences.AccessListUpdateData
import app.preferences.UserPreferences
import io.realm.Realm
import kotlin.jvm.internal.Ref
import javax.inject.Inject
import org.json.JSONArray

class ScopeAccessRepositoryImpl
    @Inject
    constructor(
        val preferencesManager: UserPreferences,
        val userRepository: UserRepository,
        val deviceRepositoryImpl: DeviceRepositoryImpl,
        val accessListDao: OperationRepository,
    ) : AccessListRepository {
        override fun grantAccess(
            lastUpdated: Long,
            scope: OperationScope,
            label: String?,
        ) {
            // Falls back to the default user when none is stored. A user whose devices field is
            // null ends the call without granting anything.
            val user = userRepository.getUser() ?: userRepository.getDefaultUser()
            val deviceList = user.devices ?: return
            for (device in deviceList) {
                val accessList =
                    AccessList().also {
                        it.device = device
                        it.scope = scope
                        // lastSync starts at 0, while lastUpdated takes the caller's value.
                        it.lastSync = 0
                        it.lastUpdated = lastUpdated
                        it.subscribed = true
                        // The key joins the scope and device uuids, so scope "s1" and device "d7"
                        // give "s1::d7". Each device therefore gets its own entry per scope.
                        it.accessUuid = scope.uuid + "::" + device.deviceUuid
                        it.label = label
                    }
                // If the device has no accessLists collection, the entry is dropped, but the
                // device is still saved.
                device.accessLists?.add(accessList)
                deviceRepositoryImpl.saveDevice(device)
            }
            // Reached only when the user's device list is empty rather than null. The single
            // device whose uuid is in the preferences then gets the entry, and nothing happens if
            // that device is not found.
            if (deviceList.size == 0) {
                // No devices on the user: fall back to the device stored in the preferences
                val deviceUuid = preferencesManager.deviceUuid
                val currentDevice = Ref.ObjectRef<Device?>()
                Realm.getInstance(deviceRepositoryImpl.deviceDao.realmConfig).use { realm ->
                    realm.executeTransaction(CurrentDeviceQuery(deviceUuid, currentDevice))
                }
                val device = currentDevice.element ?: return
                device.let {
                    val accessList =
                        AccessList().also { list ->
                            list.device = it
                            list.scope = scope
                            list.lastSync = 0
                            list.lastUpdated = lastUpdated
                            list.subscribed = true
                            list.accessUuid = scope.uuid + "::" + it.deviceUuid
                            list.label = label
                        }
                    it.accessLists?.add(accessList)
                    deviceRepositoryImpl.saveDevice(it)
                }
            }
        }

        override fun findAccessByAudience(
            scope: OperationScope,
            audience: String,
        ): AccessList? {
            Realm.getInstance(accessListDao.realmConfig).use { realm ->
                val accessList = Ref.ObjectRef<AccessList?>()
                realm.executeTransaction(DeviceScopeLookupTransaction(audience, scope, accessList))
                return accessList.element
            }
        }

        @Throws(UnsupportedScopeException::class)
        override fun listAccessEntries(
            scope: OperationScope,
            uuid: String?,
        ): List<AccessList> {
            // Shared-folder scopes filter by the given uuid, and personal scopes ignore it and
            // pass null. Any other type falls through to UnsupportedScopeException.
            when (scope.type) {
                "ENTERPRISE_SHARED_FOLDER" -> {
                    return accessListDao.findOperations(scope.uuid, uuid)
                }
                "PERSONAL" -> {
                    return accessListDao.findOperations(scope.uuid, null)
                }
            }
            throw UnsupportedScopeException()
        }

        override fun getAccessUuids(scope: OperationScope): JSONArray {
            val uuids = JSONArray()
            // Collects the device uuid of every access list of the scope, with no second filter,
            // into a JSON array. An empty result gives an empty array.
            accessListDao.findOperations(scope.uuid, null).forEach { accessList -> uuids.put(accessList.device.deviceUuid) }
            return uuids
        }

        override fun saveAccessList(accessListEntries: ArrayList<AccessListUpdateData>?) {
            Realm.getInstance(accessListDao.realmConfig).use { realm -> realm.executeTransaction(BatchUpdateTransaction(accessListEntries)) }
        }

        override fun removeDeviceAccess(
            scope: OperationScope?,
            deviceUuid: String,
        ) {
            // Unlike the other methods, this one gets its realm from the factory for the given
            // scope.
            Realm.getInstance(accessListDao.realmConfigFactory.create(scope))
                .use { realm ->
                    realm.executeTransaction(UpdateDeviceEnabledTransaction(deviceUuid))
                }
        }

        override fun updateAccess(
            lastSync: Long,
            operationScope: OperationScope,
            audience: String,
        ) {
            Realm.getInstance(accessListDao.realmConfig).use { realmInstance -> realmInstance.executeTransaction(UpdateSyncStatusTransaction(audience, operationScope, accessListDao, lastSync)) }
        }

        override fun findAccessByScopeUuid(scopeUuid: String): AccessList? {
            Realm.getInstance(accessListDao.realmConfig).use { realm ->
                val accessList = Ref.ObjectRef<AccessList?>()
                realm.executeTransaction(OperationScopeByUuidTransaction(accessList, realm, scopeUuid))
                // The entry is copied out of the realm so the caller can use it after use closes
                // the instance; the result is null if nothing matched.
                return accessList.element?.let { realm.copyFromRealm(it) }
            }
        }
    }
