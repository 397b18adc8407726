package app.sync

import app.domain.LogItemRepository
import app.domain.PeripheralRepository
import app.model.BaseRecord
import app.data.ProfileRepository
import org.greenrobot.eventbus.EventBus
import app.socket.SocketClient
import javax.inject.Inject

/**
 * Receives the socket, event bus, repositories and GetLastUpdatedItems through injection.
 */
class SyncCoordinator @Inject constructor(
    private val socket: SocketClient,
    val eventBus: EventBus,
    val profileRepository: ProfileRepository,
    val peripheralRepository: PeripheralRepository,
    private val logItemRepository: LogItemRepository,
    private val getLastUpdatedItems: GetLastUpdatedItems
) {
    // The names the scan callbacks reach these by: the socket, the activity log that records a
    // paired peripheral, and the builder of the vault payload a new peripheral gets.
    val socketClient: SocketClient get() = socket
    val tracker: SyncCoordinator get() = this
    val syncDataBuilder: GetLastUpdatedItems get() = getLastUpdatedItems

    fun track(record: BaseRecord) {
        logItemRepository.saveLogItem(record)
    }
}

/** The vault payload builder (the extension sync's VaultExporter). */
typealias GetLastUpdatedItems = app.sync4.VaultExporter
