package app.devices2

import app.model.Device

/** View callbacks used during device pairing. */
interface PairingView {
    /** Shows an error message. */
    fun showError(message: String)

    /** Shows the given [Device]. */
    fun showAccount(device: Device)

    /** Shows a status text. */
    fun showStatus(status: String)

    /** Hides the loading indicator. */
    fun hideLoading()

    /** Shows a warning message. */
    fun showWarning(message: String)
}
