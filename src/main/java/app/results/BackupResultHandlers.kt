package app.results

import app.backup3.CloudBackupFragment
import app.backup3.ScreenToggleTask

/** Kind 2: while a backup runs (true) the cloud pair shows its progress view; false restores it. */
class CloudBackupResultHandler(private val fragment: CloudBackupFragment, private val kind: Int) : (Boolean?) -> Unit {
    override fun invoke(value: Boolean?) {
        fragment.runOnUiThread(ScreenToggleTask(value == true, true, fragment))
    }
}

/** Kind 2: a finished peripheral backup (true) shows the second pair's done view. */
class PeripheralBackupResultHandler(private val fragment: CloudBackupFragment, private val kind: Int) : (Boolean?) -> Unit {
    override fun invoke(value: Boolean?) {
        fragment.runOnUiThread(ScreenToggleTask(value == true, false, fragment))
    }
}

/** Kind 2: a finished device backup (true) shows the second pair's done view. */
class DeviceBackupResultHandler(private val fragment: CloudBackupFragment, private val kind: Int) : (Boolean?) -> Unit {
    override fun invoke(value: Boolean?) {
        fragment.runOnUiThread(ScreenToggleTask(value == true, false, fragment))
    }
}
