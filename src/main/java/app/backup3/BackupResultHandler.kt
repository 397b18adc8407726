/*
 * Handles a backup reply that arrives as event arguments. After the guard checks the arguments, it
 * reads the status of the first JSONObject and completes the emitter with "success" or "failed".
 * On success it also writes the backup time to preferences and updates the creation time of the
 * matching peripheral.
 */
package app.backup3

import app.common.AppLogger.logException
import app.common.AppLogger.logIncoming
import app.core.util.logTag
import app.socket.ArgsGuard
import io.reactivex.rxjava3.core.SingleEmitter
import org.json.JSONObject

class BackupResultHandler(
    private val backupService: VaultBackup,
    private val deviceId: String?,
    private val callback: SingleEmitter<String>
) : (Array<Any?>) -> Unit {
    override fun invoke(args: Array<Any?>) {
        ArgsGuard.check(args)

        val backupResponse = args[0] as JSONObject?

        logIncoming("${logTag(backupService)} backupUser", null)

        // A first argument of null throws here, and a missing status is treated as failure because
        // it never equals "success".
        val backupStatus = backupResponse!!.optString("status")
        if (backupStatus.equals("success", ignoreCase = true)) {
            val now = System.currentTimeMillis()

            with(backupService.preferencesManager.preferences) {
                edit().putLong("backupDate", now).apply()
            }

            // With no deviceId, or no matching peripheral, only the preferences timestamp is
            // written.
            val peripheral = deviceId?.let { backupService.peripheralRepository.findPeripheralById(it) }
            peripheral?.let {
                peripheral.setCreatedAt(System.currentTimeMillis())
                backupService.peripheralRepository.savePeripheral(it)
            }

            // Checking isDisposed skips the emitter once the subscriber has gone away.
            if (!callback.isDisposed) callback.onSuccess("success")
        } else {
            logException("${logTag(backupService)}::backupPeripheralObservable error", Throwable(backupStatus))
            if (!callback.isDisposed) callback.onSuccess("failed")
        }
    }
}
