/*
 * Handles the socket reply to a backup request and reports the outcome to a Single emitter. A
 * success status writes the backup file, registers it with the system download manager as a
 * completed download and stores the backup time in preferences. Any other status is logged and
 * reported as a successful emission of "failed" rather than as an error. Failures while writing
 * the file are logged and passed to onError.
 */
package app.backup3

import android.app.DownloadManager
import android.content.Context
import androidx.core.content.edit
import app.common.AppLogger
import app.core.util.tagOf
import app.socket.SocketStatusManager
import io.reactivex.rxjava3.core.SingleEmitter
import org.json.JSONObject

class KiBackupCallback(
    private val backupManager: VaultBackup,
    private val backupName: String,
    private val userId: String,
    private val config: JSONObject,
    private val context: Context,
    private val resultCallback: SingleEmitter<Any>
) : (Array<Any?>) -> Unit {

    override fun invoke(args: Array<Any?>) {
        // Checks the argument array before its first element is read as a JSON object.
        SocketStatusManager.requireValidArgsSize(args)

        with(backupManager) {
            val response =
                args[0] as JSONObject

            AppLogger.logIncoming("${tagOf()} backupKi", null)

            // optString gives an empty string for a missing key, which falls to the failure
            // branch.
            val status = response.optString("status")

            when {
                status != null && status.equals("success", ignoreCase = true) -> {
                    try {
                        val file = writeBackupFile(
                            false,
                            backupName,
                            userId,
                            config
                        )

                        // A null file means the folder could not be created, so that case is
                        // reported as an error instead of being registered as a download.
                        file?.let {
                            val manager =
                                context
                                    .getSystemService(Context.DOWNLOAD_SERVICE)
                                    as DownloadManager

                            manager.addCompletedDownload(
                                it.name,
                                it.name,
                                true,
                                "*/*",
                                it.absolutePath,
                                it.length(),
                                true
                            )

                            // The timestamp is saved only after the file has been handed to the
                            // download manager.
                            preferencesManager.preferences.edit {
                                putLong("backupDate", System.currentTimeMillis())
                            }

                        } ?: run {
                            val error =
                                Throwable("Could not create folder to save file.")

                            AppLogger.logException("${tagOf()}::backupKi error", error)

                            if (!resultCallback.isDisposed)
                                resultCallback.onError(error)
                        }

                    } catch (e: Exception) {
                        AppLogger.logException("${tagOf()}::backupKi error", e)

                        if (!resultCallback.isDisposed)
                            resultCallback.onError(e)
                    }

                    if (!resultCallback.isDisposed)
                        resultCallback.onSuccess("success")
                }

                else -> {
                    // The status text becomes the error message, so the log shows what the server
                    // replied.
                    val error = Throwable(status)

                    AppLogger.logException("${tagOf()}::backupKi error", error)

                    if (!resultCallback.isDisposed)
                        resultCallback.onSuccess("failed")
                }
            }
        }
    }
}
