/*
 * A device repository over the DeviceRepository realm. Each method opens a realm instance and runs
 * one transaction class that reads or writes devices, passing values back through a Ref holder.
 * getDevice picks its realm from the operation scope, while the other realm calls use the default
 * realmConfig. Saving a device is delegated to DeviceRepository.
 */
package app.repository

import app.backup.DeviceByUuidQuery
import app.backup.DeviceItemsAppender
import app.backup.DeviceListLoader
import app.backup.DeviceRepository
import app.backup.RestoreUserCommand
import app.domain.DeviceRepository as DeviceRepositoryContract
import app.model.AccessList
import app.model.Device
import app.model.OperationScope
import io.realm.Realm
import kotlin.jvm.internal.Ref
import javax.inject.Inject

class DeviceRepositoryImpl
    @Inject
    constructor(
        val deviceDao: DeviceRepository,
    ) : DeviceRepositoryContract {
        override fun getAllDevices(): List<Device> {
            val devices = Ref.ObjectRef<Any?>()
            // The holder starts as an empty list. If DeviceListLoader stores nothing, the caller
            // still gets an empty list instead of a failed cast of null.
            devices.element = ArrayList<Device>()
            Realm.getInstance(deviceDao.realmConfig).use { realm -> realm.executeTransaction(DeviceListLoader(devices)) }
            @Suppress("UNCHECKED_CAST")
            return devices.element as List<Device>
        }

        override fun getDevice(
            operationScope: OperationScope?,
            targetUuid: String,
        ): Device? {
            Realm.getInstance(deviceDao.configFactory.configFor(operationScope)).use { realm ->
                val device = Ref.ObjectRef<Any?>()
                realm.executeTransaction(DeviceByUuidQuery(targetUuid, device))
                return device.element as Device?
            }
        }

        override fun linkAccess(
            device: Device?,
            accessList: AccessList?,
        ) {
            Realm.getInstance(deviceDao.realmConfig).use { realm -> realm.executeTransaction(DeviceItemsAppender(device, accessList)) }
        }

        override fun hasDevices(): Boolean {
            val device = Ref.ObjectRef<Any?>()
            Realm.getInstance(deviceDao.realmConfig).use { realm -> realm.executeTransaction(RestoreUserCommand(device)) }
            // Returns true only when RestoreUserCommand put a non-null value into the holder.
            return device.element != null
        }

        override fun saveDevice(device: Device) {
            deviceDao.saveDevice(device)
        }
    }
