package app.device.registration

import app.common.AppLogger
import app.core.util.LogTags

/** 2 s after a device's registration (PortalItemResponseHandler): the scopes' peers, the new device among them, are asked to sync. */
class PortalItemRefreshTask(private val viewModel: DeviceRegistrationViewModel, private val uuid: String) : Runnable {
    override fun run() {
        AppLogger.logDebug("${LogTags.tagOf(viewModel)}::registerDevice refresh $uuid")
        viewModel.mykiPresenter.requestPeerSync()
    }
}

/** 4 s after a device's registration: the registration's loading ends. */
class PortalItemTimeoutTask(private val viewModel: DeviceRegistrationViewModel, private val uuid: String) : Runnable {
    override fun run() {
        AppLogger.logDebug("${LogTags.tagOf(viewModel)}::registerDevice timeout $uuid")
        viewModel.loading.value = false
    }
}
