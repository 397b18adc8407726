package app.socket

import app.common.AppLogger
import app.common.StringUtils
import app.core.util.LogTags
import app.json.payloadOf
import javax.inject.Inject
import javax.inject.Singleton
import listeners.AuthSession
import listeners.AuthenticateListener
import listeners.AuthenticationRequestListener
import listeners.BackupKeysUpdatedListener
import listeners.CloudBackupHolder
import listeners.PeerConnectContext
import listeners.PeerConnectListener
import listeners.PreferencesHolder
import listeners.RequestUserItemListener
import listeners.UserItemTag
import app.valrifen.presenter.VaultPresenter

/**
 * A single instance binds the handlers for these five socket events.
 */
@Singleton
class SocketListeners @Inject
internal constructor(
    val mykiSocket: SocketClient,
    private val listenPeerConnect: PeerConnectContext,
    private val listenOnAuthenticate: AuthSession,
    private val listenAuthRequest: PreferencesHolder,
    private val listenOnBackupKeysUpdated: CloudBackupHolder,
    private val listenRequestUserItemUseCase: UserItemTag,
    /** The presenter whose handlers take the company and account events. */
    val presenter: VaultPresenter
) {

    /**
     * Removes the previous listeners and registers listeners for all of the events.
     */
    fun registerListeners() {
        // These are the same five event names registered below. Keep both lists in step when
        // adding an event.
        mykiSocket.emitter.run {
            off("authenticate")
            off("peerConnect")
            off("authenticationRequest")
            off("backupKeysUpdated")
            off("requestUserItem")
        }

        // The reply callback sends each request under whatever event name the listener passes in.
        mykiSocket.emitter.on("authenticate", AuthenticateListener(
            listenOnAuthenticate, OnAuthenticatedHandler(this),
            { event, request -> mykiSocket.dispatch(request, event) }, OnDoneHandler(this)))
        // Responses go out as "peerConnectResponse". A scope uuid from the listener is emitted as
        // {"scopeUuid": uuid} under "peerConnect".
        mykiSocket.emitter.on("peerConnect", PeerConnectListener(listenPeerConnect,
            { mykiSocket.dispatch(it, "peerConnectResponse") }, { scopeUuid ->
            mykiSocket.emit(
                payloadOf(
                    "scopeUuid" to scopeUuid
                ), "peerConnect")
        }))
        AppLogger.logDebug("${LogTags.tagOf(listenAuthRequest)}::listen")
        mykiSocket.emitter.on("authenticationRequest", AuthenticationRequestListener(
            listenAuthRequest, { event, request ->
            if (StringUtils.isEmpty(null)) {
                request.put("requestId", null)
            }
            mykiSocket.dispatch(request, event)
        }))

        mykiSocket.emitter.on("backupKeysUpdated", BackupKeysUpdatedListener(listenOnBackupKeysUpdated))
        // The listener's result is wrapped as {"response": ...} and emitted under the same event
        // name.
        mykiSocket.emitter.on("requestUserItem", RequestUserItemListener(
            listenRequestUserItemUseCase) { response ->
            mykiSocket.emit(
                payloadOf(
                    "response" to response
                ), "requestUserItem")
        })

        // The presenter's company and account events, on the same socket.
        presenter.registerCompanyListeners()
    }
}
