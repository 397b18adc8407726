package app.sync3

import app.preferences.UserPreferences
import app.repository.AccessListRepository
import app.repository.OperationScopeRepository
import app.repository.PeerSyncRepository
import app.socket.SocketClient
import app.sync.tasks.ItemScopeRepository
import com.selrovel.core.utils.belrivel.BelrivelManager
import javax.inject.Inject
import ob.a_2
import ob.b_2
import ob.c_2

class PeerSyncCoordinator @Inject constructor(
    val peerSyncRepository: PeerSyncRepository,
    val intermediateDatabaseModel: ItemScopeRepository,
    val operationScopeRepository: OperationScopeRepository,
    val accessListRepository: AccessListRepository,
    val preferencesManager: UserPreferences,
    val mykiSocket: SocketClient,
    val belrivelManager: BelrivelManager,
    val eventBus: org.greenrobot.eventbus.EventBus
) {
    /**
     * PeerSyncTask takes accountId before excludedAudience, the reverse of this method's order, so
     * keep the swap when editing either signature.
     */
    fun createSyncFlow(
        scopes: List<*>,
        syncFromInit: Long,
        syncToInit: Long,
        excludedAudience: String?,
        accountId: String?
    ): b_2<*> {
        val syncTask = PeerSyncTask(this, scopes, syncFromInit, syncToInit, accountId, excludedAudience)
        val create = a_2(syncTask)
        // kind 0 makes this handler set syncing to true, and the collector's run sets it back to
        // false.
        val subscribeHandler = BackupCompletionHandler(this, 0)
        val withSubscribe = c_2(create, subscribeHandler)
        val collector = ContactListCollector(this)
        return b_2(withSubscribe, collector)
    }
}
