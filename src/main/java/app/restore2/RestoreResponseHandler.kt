/*
 * Handles "restoreUser" socket events and turns the server status, compared case-insensitively,
 * into the emitter's result. On success it unregisters the listener and stores the backup
 * timestamp, then emits the dump only for format version "4". On error it emits the server message
 * if the emitter is still live. On ready it keeps waiting. Any other status unregisters the
 * listener without emitting.
 */
package app.restore2

import io.reactivex.rxjava3.core.SingleEmitter

import app.common.AppLogger
import app.core.util.LogTags
import app.socket.EventCallback
import app.socket.SocketClient
import org.json.JSONException
import org.json.JSONObject
import java.util.regex.Pattern

class RestoreResponseHandler(
    private val restoreContext: RestoreDependencies,
    private val callback: SingleEmitter<Any>,
) : EventCallback {
    override fun call(vararg args: Any?) {
        val client = restoreContext.socket
        SocketClient.ArgsGuard.validate(args)
        val data = args[0] as JSONObject
        AppLogger.logIncoming("${LogTags.tagOf(restoreContext)} restoreUser", null)

        when {
            data.optString("status").equals("success", true) -> {
                client.connection.off("restoreUser")
                try {
                    val timestamp = data.optString("timestamp")
                    // the cleaned result is not used; the raw value is parsed below
                    Pattern.compile("[^\\d.]")
                        .matcher(timestamp).replaceAll("")
                    // The raw string must be a plain integer: "12.5" or an empty timestamp throws
                    // NumberFormatException, which is reported through onError before anything is
                    // stored.
                    val numericTimestamp = timestamp.toLong()
                    restoreContext.preferencesManager.sharedPreferences.edit()
                        .putLong("bckp_time_stamp", numericTimestamp).apply()
                    // A missing version defaults to "3", which takes the unsupported branch.
                    val backupVersion = data.optString("backupFormatVersion", "3")
                    if (backupVersion == "4") {
                        restoreContext.restoreHelper.checkIfMigrationNeeded(backupVersion)
                        // The migration check runs first; a missing "dump" then throws
                        // JSONException after the timestamp has already been saved.
                        val dump = data.getString("dump")
                        callback.onSuccess(dump)
                    } else {
                        callback.onError(Throwable("backup_file_version_not_supported"))
                    }
                } catch (e: JSONException) {
                    callback.onError(e)
                } catch (e: NumberFormatException) {
                    callback.onError(e)
                }
            }
            data.optString("status").equals("error", true) -> {
                if (!callback.isDisposed()) {
                    callback.onError(Throwable(data.optString("error_bckp")))
                }
            }
            data.optString("status").equals("ready", true) ->
                Unit // "ready": the listener stays registered
            else ->
                client.connection.off("restoreUser")
        }
    }
}
