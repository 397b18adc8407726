/*
 * Callback for socket results, chosen by kind. Kind 0 expects a String for a DevicesFragment,
 * closes its historyAdapter, and on "SUCCESS" starts and stores an ErrorSnackbarTimer; otherwise
 * it calls handleError. Other kinds pass a Throwable to an EditDeviceFragment.
 */
package app.devices2

import base.BaseFragment
import app.editdevice.EditDeviceFragment

internal class SocketResultHandler(private val target: BaseFragment, private val kind: Int): (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val result = p1 as String
                val fragment = target as DevicesFragment
                fragment.historyAdapter?.dismiss()
                // "SOCKET_DISCONNECTED" gives a Throwable with no message, and any other string
                // becomes the message.
                when (result) {
                    "SUCCESS" -> fragment.snackbarTimer = ErrorSnackbarTimer(fragment).start()
                    "SOCKET_DISCONNECTED" -> fragment.handleError(Throwable())
                    else -> fragment.handleError(Throwable(result))
                }
            }
            else -> {
                val error = p1 as Throwable
                val targetFragment = target as EditDeviceFragment
                targetFragment.handleError(error)
            }
        }
    }
}
