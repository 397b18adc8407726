package app.account

import androidx.core.content.ContextCompat
import co.valrifen.android.R


/**
 * Runnable class to show the connection status on the account fragment
 * @param connected -- whether or not the app is connected
 * @param fragment --  reference to the account fragment for which to update the status
 */
internal class UpdateStatusRunnable(val connected: Boolean, val fragment: DeviceInfoFragment) : Runnable {
    /**
     * binding is force-unwrapped and requireContext is called, so this must run while the
     * fragment's view exists and it is attached, otherwise it throws.
     */
    override fun run() {
        if (connected) {
            fragment.binding!!.connectionStatus.text = fragment.getString(R.string.text_status_connected)
            fragment.binding!!.connectionStatus.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.text_color_green))
        } else {
            fragment.binding!!.connectionStatus.text = fragment.getString(R.string.text_status_reconnect)
            fragment.binding!!.connectionStatus.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.text_color_red_error))
        }
    }
}
