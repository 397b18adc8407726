package app.sync3

import app.preferences.UserPreferences
import app.domain.AccessListRepository
import app.domain.OperationScopeRepository
import app.domain.PeerSyncRepository
import app.socket.SocketClient
import app.sync.tasks.ItemScopeRepository
import com.selrovel.core.utils.casbin.CasbinManager
import event.ItemsChangedEvent
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class PeerSyncCoordinator @Inject constructor(
    val peerSyncRepository: PeerSyncRepository,
    val intermediateDatabaseModel: ItemScopeRepository,
    val operationScopeRepository: OperationScopeRepository,
    val accessListRepository: AccessListRepository,
    val preferencesManager: UserPreferences,
    val mykiSocket: SocketClient,
    val casbinManager: CasbinManager,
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
    ): Single<String> {
        val syncTask = PeerSyncTask(this, scopes, syncFromInit, syncToInit, accountId, excludedAudience)
        val create = Single.create(syncTask)
        // kind 0 makes this handler set syncing to true, and the collector's run sets it back to
        // false.
        val subscribeHandler = BackupCompletionHandler(this, 0)
        val withSubscribe = create.doOnSubscribe(subscribeHandler)
        val collector = ContactListCollector(this)
        return withSubscribe.doFinally(collector)
    }

    /**
     * The name the item view models start a sync pass under (SyncViewModel.performSync), after each
     * save, move or delete: the lists and the category counts reload first.
     */
    fun execute(scopes: List<*>, syncFromInit: Long, syncToInit: Long, excludedAudience: String?, accountId: String?): Single<String> {
        eventBus.post(ItemsChangedEvent())
        return createSyncFlow(scopes, syncFromInit, syncToInit, excludedAudience, accountId)
    }

    /** The name the pull use case resyncs the scopes that need it under (OperationScopeSyncFunction). */
    fun sync(scopes: List<*>, syncFromInit: Long, syncToInit: Long, excludedAudience: String?, accountId: String?): Single<String> =
        createSyncFlow(scopes, syncFromInit, syncToInit, excludedAudience, accountId)

    /** The name a consumed peer-sync token starts the follow-up pass under (SyncCallbacks). */
    fun performSync(scopes: List<*>, syncFromInit: Long, syncToInit: Long, excludedAudience: String?, accountId: String?): Single<String> =
        createSyncFlow(scopes, syncFromInit, syncToInit, excludedAudience, accountId)
}
