package listeners

import app.common.AppLogger
import app.sync.CloudBackupRestorer
import app.preferences.UserPreferences
import io.socket.emitter.Emitter
import org.json.JSONObject

/** The first argument of a socket event as a JSON object (also given as JSON text), else null. */
internal fun payload(args: Array<out Any?>): JSONObject? = when (val first = args.firstOrNull()) {
    is JSONObject -> first
    is String -> try { JSONObject(first) } catch (e: Exception) { null }
    else -> null
}

/** The server's reply to authenticate: a success goes to the session, then to [onAuthenticated]. */
class AuthenticateListener(
    private val session: AuthSession,
    private val onAuthenticated: (JSONObject) -> Unit,
    private val reply: (String, JSONObject) -> Unit,
    private val onDone: () -> Unit,
) : Emitter.Listener {
    override fun call(vararg args: Any?) {
        val data = payload(args)
        if (data != null && session.authenticated(data)) onAuthenticated(data)
        onDone()
    }
}

/** An extension connects to a scope: answered with peerConnectResponse, and the scope is announced. */
class PeerConnectListener(
    private val context: PeerConnectContext,
    private val respond: (JSONObject) -> Unit,
    private val announce: (String) -> Unit,
) : Emitter.Listener {
    override fun call(vararg args: Any?) {
        val data = payload(args) ?: return
        respond(context.response(data))
        data.optString("scopeUuid").takeIf { it.isNotEmpty() }?.let(announce)
    }
}

/** An extension asks this device to approve a sign-in: the request is answered under its event. */
class AuthenticationRequestListener(
    private val holder: PreferencesHolder,
    private val reply: (String, JSONObject) -> Unit,
) : Emitter.Listener {
    override fun call(vararg args: Any?) {
        val data = payload(args) ?: return
        reply("authenticationRequest", holder.answer(data))
    }
}

/** The account's backup keys changed on another device. */
class BackupKeysUpdatedListener(private val holder: CloudBackupHolder) : Emitter.Listener {
    override fun call(vararg args: Any?) {
        payload(args)?.let(holder::update)
    }
}

/** An extension asks for an item: the request goes to the screens, which answer it. */
class RequestUserItemListener(
    private val tag: UserItemTag,
    private val respond: (String) -> Unit,
) : Emitter.Listener {
    override fun call(vararg args: Any?) {
        val data = payload(args) ?: return
        respond(tag.request(data).toString())
    }
}

/** The authenticated session: a reply counts when its status is success and, if it names a user, the stored one. */
class AuthSession(private val preferences: UserPreferences) {
    fun authenticated(reply: JSONObject): Boolean {
        if (reply.optString("status") != "success") {
            AppLogger.logWarn("AuthSession::authenticate refused: %s", reply.optString("errorMessage", reply.optString("errorCode")))
            return false
        }
        val userUuid = reply.optString("userUuid")
        return userUuid.isEmpty() || preferences.userUuid.isEmpty() || userUuid == preferences.userUuid
    }
}

/** Answers an extension's peerConnect with this device and the scope it asked for. */
class PeerConnectContext(private val preferences: UserPreferences) {
    fun response(request: JSONObject): JSONObject = JSONObject()
        .put("status", "success")
        .put("deviceUuid", preferences.deviceUuid)
        .put("scopeUuid", request.optString("scopeUuid"))
}

/** Answers a sign-in request: pending until the user approves it on this device. */
class PreferencesHolder(private val preferences: UserPreferences) {
    fun answer(request: JSONObject): JSONObject = JSONObject()
        .put("requestId", request.optString("requestId"))
        .put("deviceUuid", preferences.deviceUuid)
        .put("status", "pending")
}

/** The account's cloud backup settings (active flag and backup keys) as the server sends them: CloudBackupRestorer stores them. */
class CloudBackupHolder(private val restorer: CloudBackupRestorer) {
    fun update(config: JSONObject) = restorer.restoreConfig(config)
}

/** The item request as the screens get it, marked with the device that is asked. */
class UserItemTag(private val preferences: UserPreferences) {
    fun request(data: JSONObject): JSONObject = JSONObject(data.toString()).put("deviceUuid", preferences.deviceUuid)
}
