/*
 * Turns a device into a sync Completable. It builds one PERSONAL operation scope for the device's
 * user and asks the sync coordinator for a flow with the stored timestamp and the current time.
 * ignoreElement drops the flow's value and keeps only completion or error.
 */
package app.editdevice

import app.model.Device
import app.model.OperationScope
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function

class SyncDeviceFunction(private val viewModel: EditDeviceViewModel, private val timestamp: Long) :
    Function<Device, Completable> {
    override fun apply(attachedDevice: Device): Completable {
        val scopes = mutableListOf<OperationScope>()
        scopes.add(OperationScope(attachedDevice.user.uuid, "PERSONAL"))
        return viewModel.performSyncUseCase.createSyncFlow(
            scopes,
            timestamp,
            System.currentTimeMillis(),
            null,
            null
        ).ignoreElement()
    }
}
