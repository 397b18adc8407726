package app.domain

import app.model.AccessList
import app.model.Device
import app.model.OperationScope

/**
 * The account's devices.
 */
interface DeviceRepository {
    fun getAllDevices(): List<Device>
    fun getDevice(operationScope: OperationScope?, targetUuid: String): Device?
    fun linkAccess(device: Device?, accessList: AccessList?)
    fun hasDevices(): Boolean
    fun saveDevice(device: Device)
}
