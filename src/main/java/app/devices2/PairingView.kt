package app.devices2

import app.model.Device

/** View callbacks used during device pairing. */
interface PairingView {
    /** Shows an error message. */
    fun showError(message: String)

    /** Shows the given [Device]. */
    fun showAccount(device: Device)

    /** Opens the peripheral with this auth ki. */
    fun openPeripheral(authKi: String)

    /** Hides the loading indicator. */
    fun hideLoading()

    /** Opens the settings of the device with this uuid. */
    fun editDevice(uuid: String)
}
