/*
 * Turns named UI events into preference writes or background RxJava chains and reports outcomes
 * through two LiveData flags. handleEvent picks a branch by the event string. Each chain does its
 * work on the io scheduler, delivers on the main thread, and hands results to small consumer
 * classes that receive this view model back. The Disposables of every chain except bulk delete are
 * kept in fields so onCleared can dispose them.
 */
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
import app.ui.insets.ViewInsetsListener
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
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlin.jvm.internal.Ref

class ItemsViewModel @Inject constructor(
    private val getNotificationRequestDataUseCase: NotificationLogHandler,
    internal val emitRequestUserItemUseCase: SocketHolder,
    internal val updateLogItemUseCase: LogItemHolder,
    private val emitDataEventUseCase: SyncRepositories,
    internal val preferencesManager: UserPreferences,
    private val deleteItemUseCase: RepositoryBundle2,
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
    /**
     * JvmField exposes this to Java as a plain field. Success and declined-delete paths write
     * true, and the error consumers write false.
     */
    @JvmField
    val busyState = MutableLiveData<Boolean>()
    /**
     * Set true when a delete finishes, and also when a bulk or archived delete is declined with a
     * nonzero result.
     */
    val bulkDeleteState = MutableLiveData<Boolean>()

    private var requestSubscription: Disposable? = null
    private var unlockSubscription: Disposable? = null
    private var deleteItemSubscription: Disposable? = null
    private var deleteArchivedSubscription: Disposable? = null

    /**
     * The result is a status code read per branch: 0 means proceed for deletes and periodic for
     * requestUserItem, and 1 means true for unlock. The value is passed on to the callables. An
     * event that matches no branch does nothing.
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
                // Example: a result of 0 stores screenshotsEnabled as true, and any other result
                // stores false. The apply call writes asynchronously.
                preferencesManager.preferences.edit().putBoolean("screenshotsEnabled", result == 0).apply()
                busyState.postValue(true)
            }

            "unlock" -> {

                // A result of 1 becomes the flag true and any other value false; the key may be
                // null and is passed on as is.
                val observer = Completable.create(EmitDataEventCallable(emitDataEventUseCase, key, result == 1))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(PassphraseHolder(this), UnlockExtensionErrorConsumer(this))
                unlockSubscription = observer
            }

            "EVENT_DELETE_ITEM" -> {

                val isSuccess = result == 0
                userItem?.let {
                    val uuid: String = it.uuid
                    AppLogger.logDebug("${LogTags.tagOf(this)}::onDeleteItem reached - type=$value")
                    // A nonzero result skips the delete and only sets busyState true; a null
                    // userItem skips the whole branch.
                    if (isSuccess) {
                        // Taken before subscribing and passed through the success consumer to
                        // performSync.
                        val startTime = System.currentTimeMillis()
                        // The first argument is false here and true in the archived branch below.
                        // If the emitted value is not a UserItem, the cast throws and RxJava
                        // routes the error to DeleteItemErrorConsumer.
                        val observer = Single.create(DeleteItemCallable(false, deleteItemUseCase, uuid, value)).map { it as UserItem }
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(DeleteItemSuccessConsumer(this, startTime), DeleteItemErrorConsumer(this))
                        deleteItemSubscription = observer
                    } else busyState.setValue(true)
                }
            }

            "EVENT_BULK_DELETE" -> {

                // Only a result of 0 with non-null ids starts the delete. Any other result just
                // sets bulkDeleteState, and null ids do nothing.
                if (result == 0) {
                    ids?.let {
                        AppLogger.logDebug("${LogTags.tagOf(this)}::onBulkDelete reached type=$value")
                        val startTime = System.currentTimeMillis()
                        // Both references start from the same empty list and are filled in along the chain.
                        val uuids = Ref.ObjectRef<List<String>>()
                        val emptyUuids = emptyList<String>()
                        uuids.element = emptyUuids
                        // The same Ref object goes to both the mapper and the success consumer, so
                        // the consumer reads whatever the mapper stored there during flatMap.
                        val processedUuids = Ref.ObjectRef<List<String>>()
                        processedUuids.element = emptyUuids
                        // observeOn sits before flatMap, so the mapper's apply runs on the main
                        // thread.
                        Single.create(BulkDeleteCallable(bulkDeleteUseCase, it, isArchived, value))
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .flatMap(BulkDeleteMapper(uuids, processedUuids, this, value))
                            .subscribe(BulkDeleteSuccessConsumer(this, processedUuids, startTime), BulkDeleteErrorConsumer(this))

                    }
                } else bulkDeleteState.setValue(true)
            }
            "requestUserItem" -> {

                // A result of 0 asks for a periodic request; a null item skips the branch.
                val isPeriodic = result == 0
                if (null != item) {
                    // Each JSONObject becomes a request Single through ItemRequestMapper, whose
                    // result is then turned into a Completable. subscribeOn, though placed after
                    // these operators, still moves the whole chain's subscription onto io.
                    val observer = getNotificationRequestDataUseCase(item, isPeriodic, value)
                        .flatMap(ItemRequestMapper(this, item))
                        .flatMapCompletable(ItemRequestCompletableMapper(this))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(UserItemRequestHandler(this), ViewInsetsListener(this, 1))
                    requestSubscription = observer
                }
            }

            "EVENT_DELETE_ARCHIVED" -> {
                if (result == 0) {
                    userItem?.let {
                        val accountUuid: String = it.uuid
                        AppLogger.logDebug("${LogTags.tagOf(this)}::onDeleteArchived reached type=$value")
                        val startTime = System.currentTimeMillis()
                        // The user item's uuid is passed with the first flag true, and errors go
                        // to DeleteArchivedErrorConsumer.
                        val observer = Single.create(DeleteItemCallable(true, deleteItemUseCase, accountUuid, value)).map { it as UserItem }
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(DeleteArchivedSuccessConsumer(this, startTime), DeleteArchivedErrorConsumer(this))
                        deleteArchivedSubscription = observer
                    }
                } else bulkDeleteState.setValue(true)
            }

            // Trust-device events need no handling here.
            "EVENT_TRUST_DEVICE" -> {}
        }
    }

    /**
     * Each field holds only the latest subscription of its kind, because every new event
     * overwrites it. Disposing an already finished Disposable has no effect.
     */
    override fun onCleared() {
        requestSubscription?.let { it.dispose() }
        unlockSubscription?.let { it.dispose() }
        deleteItemSubscription?.let { it.dispose() }
        deleteArchivedSubscription?.let { it.dispose() }
    }
}
