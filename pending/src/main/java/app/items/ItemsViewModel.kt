package app.items

import app.accounts.PassphraseHolder
import app.archived.DeleteArchivedErrorConsumer
import app.model.BaseRecord
import app.model.UserItem
import app.sync3.PeerSyncCoordinator
import app.valrifen.presenter.UserItemRequestHandler
import app.core.util.LogTags
import app.common.AppLogger
import app.handlers.ItemRequestCompletableMapper
import app.handlers.ViewModelErrorConsumer
import app.sync2.SyncViewModel
import app.sync4.BulkDeleteCallable
import app.sync4.DeleteItemCallable
import app.sync4.EmitDataEventCallable
import app.sync4.ItemDeleteAction
import app.sync4.ItemMetaDataRepositoryHolder
import app.sync4.LogItemHolder
import app.sync4.NotificationLogHandler
import app.sync4.PostMetadataAction
import app.sync4.RepositoryBundle2
import app.sync4.SocketHolder
import app.sync4.SyncDataSource
import app.sync4.SyncRepositories
import org.greenrobot.eventbus.EventBus
import app.preferences.UserPreferences
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import kotlin.jvm.internal.Ref

/**
 * Routes string-named events to screenshot, unlock, delete, bulk delete and user-item request
 * flows. Observers of the async flows are kept so onCleared can release them.
 */
class ItemsViewModel @Inject constructor(
    private val getNotificationRequestDataUseCase: NotificationLogHandler,
    internal val emitRequestUserItemUseCase: SocketHolder,
    internal val updateLogItemUseCase: LogItemHolder,
    private val emitDataEventUseCase: SyncRepositories,
    internal val preferencesManager: UserPreferences,
    private val deleteItemUseCase: ItemDeleteAction,
    private val bulkDeleteUseCase: RepositoryBundle2,
    private val getItemsMetadataBulkUseCase: ItemMetaDataRepositoryHolder,
    private val eventBus: EventBus,
    performSyncUseCase: PeerSyncCoordinator,
    syncAllPeripheralsUseCase: SyncDataSource,
    postMetadataUseCase: PostMetadataAction,
) : SyncViewModel(
    performSyncUseCase,
    syncAllPeripheralsUseCase,
    postMetadataUseCase
) {
    val busyState = MutableLiveData<Boolean>()
    val bulkDeleteState = MutableLiveData<Boolean>()

    private var requestSubscription: jb.b_2? = null
    private var unlockSubscription: jb.b_2? = null
    private var deleteItemSubscription: jb.c_2<*>? = null
    private var deleteArchivedSubscription: jb.c_2<*>? = null

    /**
     * Each event reads only some parameters; result is a status code whose meaning depends on the
     * event. Unknown event names fall through with no effect.
     */
    fun handleEvent(
        event: String,
        item: BaseRecord?,
        value: Int,
        result: Int,
        key: String?,
        userItem: UserItem?,
        ids: Array<String>?,
        isArchived: Boolean,
    ) {
        when (event) {
            "EVENT_SCREENSHOTS" -> {
                // A result of 0 enables screenshots and any other value disables them; apply()
                // writes the preference asynchronously.
                preferencesManager.preferences.edit().putBoolean("screenshotsEnabled", result == 0).apply()
                busyState.k(true)
            }

            "unlock" -> {

                val observer = jb.b_2(
                    UnlockExtensionErrorConsumer(this),
                    PassphraseHolder(this)
                )
                // A result of 1 passes true with key to the data event; any other result passes
                // false.
                kb.e_2(
                    kb.b_2(EmitDataEventCallable(emitDataEventUseCase, key, result == 1))
                        .d(yb.a_2.b),
                    bb.b_2.a()
                ).a(observer)
                unlockSubscription = observer
            }

            "EVENT_DELETE_ITEM" -> {

                // Only a result of 0 runs the delete; otherwise busyState is set without deleting.
                // A null userItem skips the event entirely.
                val isSuccess = result == 0
                userItem?.let {
                    val uuid: String = it.uuid
                    AppLogger.logDebug("${LogTags.tagOf(this)}::onDeleteItem reached - type=$value")
                    if (isSuccess) {
                        // Taken before the delete starts and passed on to performSync in the
                        // success handler.
                        val startTime = System.currentTimeMillis()
                        val observer = jb.c_2(
                            DeleteItemSuccessConsumer(this, startTime),
                            DeleteItemErrorConsumer(this)
                        )
                        ob.l_2(
                            ob.a_2(DeleteItemCallable(false, deleteItemUseCase, uuid, value))
                                .f(yb.a_2.b),
                            bb.b_2.a()
                        ).a(observer)
                        deleteItemSubscription = observer
                    } else busyState.j(true)
                }
            }

            "EVENT_BULK_DELETE" -> {

                // A non-zero result only sets bulkDeleteState; null ids with a zero result does
                // nothing.
                if (result == 0) {
                    ids?.let {
                        AppLogger.logDebug("${LogTags.tagOf(this)}::onBulkDelete reached type=$value")
                        val startTime = System.currentTimeMillis()
                        // Both references start from the same empty list and are filled in along the chain.
                        val uuids = Ref.ObjectRef<List<String>>()
                        val emptyUuids = emptyList<String>()
                        uuids.element = emptyUuids
                        val processedUuids = Ref.ObjectRef<List<String>>()
                        processedUuids.element = emptyUuids
                        // BulkDeleteMapper and the success consumer share the same processedUuids
                        // reference, so the consumer sees what the mapper stored.
                        ob.f_2(
                            ob.l_2(
                                ob.a_2(BulkDeleteCallable(bulkDeleteUseCase, it, isArchived, value))
                                    .f(yb.a_2.b),
                                bb.b_2.a()
                            ),
                            BulkDeleteMapper(uuids, processedUuids, this, value)
                        ).a(
                            jb.c_2(
                                BulkDeleteSuccessConsumer(this, processedUuids, startTime),
                                BulkDeleteErrorConsumer(this)
                            )
                        )

                    }
                } else bulkDeleteState.j(true)
            }
            "requestUserItem" -> {

                // A result of 0 marks the request as periodic. A null item ignores the event.
                val isPeriodic = result == 0
                if (null != item) {
                    val observer = jb.b_2(
                        ViewModelErrorConsumer(this, 1),
                        UserItemRequestHandler(this)
                    )
                    // Notification request data is mapped to a per-item request, then passed
                    // through ItemRequestCompletableMapper.
                    ob.g_2(
                        ob.f_2(
                            getNotificationRequestDataUseCase(item, isPeriodic, value),
                            ItemRequestMapper(this, item)
                        ),
                        ItemRequestCompletableMapper(this)
                    )
                        .d(yb.a_2.b)
                        .a(observer)
                    requestSubscription = observer
                }
            }

            "EVENT_DELETE_ARCHIVED" -> {
                // Reuses DeleteItemCallable with the first flag true. A non-zero result sets
                // bulkDeleteState rather than busyState.
                if (result == 0) {
                    userItem?.let {
                        val accountUuid: String = it.uuid
                        AppLogger.logDebug("${LogTags.tagOf(this)}::onDeleteArchived reached type=$value")
                        val startTime = System.currentTimeMillis()
                        val observer = jb.c_2(
                            DeleteArchivedSuccessConsumer(this, startTime),
                            DeleteArchivedErrorConsumer(this)
                        )
                        ob.l_2(
                            ob.a_2(DeleteItemCallable(true, deleteItemUseCase, accountUuid, value))
                                .f(yb.a_2.b),
                            bb.b_2.a()
                        ).a(observer)
                        deleteArchivedSubscription = observer
                    }
                } else bulkDeleteState.j(true)
            }

            // Trust-device events need no handling here.
            "EVENT_TRUST_DEVICE" -> {}
        }
    }

    /**
     * Releases each stored observer; the null checks skip flows that were never started.
     */
    override fun onCleared() {
        requestSubscription?.let { gb.a_2.c(it) }
        unlockSubscription?.let { gb.a_2.c(it) }
        deleteItemSubscription?.let { gb.a_2.c(it) }
        deleteArchivedSubscription?.let { gb.a_2.c(it) }
    }
}
