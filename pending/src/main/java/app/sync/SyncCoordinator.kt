package app.sync

import app.data.LogItemRepository
import app.data.PeripheralRepository
import app.data.ProfileRepository
import org.greenrobot.eventbus.EventBus
import app.socket.SocketClient
import javax.inject.Inject

/**
 * Receives the socket, event bus, repositories and GetLastUpdatedItems through injection.
 */
class SyncCoordinator @Inject constructor(
    private val socket: SocketClient,
    private val eventBus: EventBus,
    private val profileRepository: ProfileRepository,
    private val peripheralRepository: PeripheralRepository,
    private val logItemRepository: LogItemRepository,
    private val getLastUpdatedItems: GetLastUpdatedItems
)
