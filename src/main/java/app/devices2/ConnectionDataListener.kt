package app.devices2

import io.socket.emitter.Emitter
import app.common.AppLogger
import app.core.util.LogTags
import app.security.HybridCrypto
import app.socket.SocketClient
import com.google.common.hash.Hashing
import java.nio.charset.StandardCharsets
import java.util.Locale
import org.json.JSONObject

/**
 * Handles the "connection.do" socket event.
 *
 * The payload is decrypted and hashed; when the first six characters of the hash match
 * the view model's pending code the decrypted data is passed on to add the device,
 * otherwise the view model is marked as connected.
 */
class ConnectionDataListener(private val viewModel: DevicesViewModel) : Emitter.Listener {
    /** Processes the event; the first argument is a JSONObject with the encrypted "data". */
    override fun call(vararg args: Any?) {
        SocketClient.ArgsGuard.check(args)
        viewModel.loading.postValue(true)
        val json = args[0] as JSONObject

        AppLogger.logIncoming(LogTags.tag(viewModel) + " connection.do", null)

        val decrypted = HybridCrypto.decryptFromPeer(json.optString("data"))
        // Only the first six characters of this hash, uppercased, are compared with the pending
        // code.
        val salt = Hashing.sha256().hashString(decrypted, StandardCharsets.UTF_8).toString()
        val lastQuery = viewModel.lastQuery

        // With no pending code, only the loading flag set above changes.
        if (lastQuery != null) {
            // substring throws when the hash text is shorter than six characters.
            if (lastQuery == salt.substring(0, 6).uppercase(Locale.getDefault())) {
                viewModel.addUserDevice(decrypted)
            } else {
                viewModel.connected.postValue(true)
            }
        }
    }
}
