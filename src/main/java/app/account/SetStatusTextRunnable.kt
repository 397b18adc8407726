package app.account

/**
 * Runnable to update the status text
 * @param fragment -- reference to the account fragment for which to update the status
 * @param text -- text to set the status field to
 */
internal class SetStatusTextRunnable(val fragment: DeviceInfoFragment, val text: String) : Runnable {
    /**
     * Throws if binding is null, so run only while the view exists.
     */
    override fun run() {
        fragment.binding!!.statusText.text = text
    }
}
