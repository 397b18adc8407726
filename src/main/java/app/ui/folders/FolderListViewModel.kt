/*
 * Backs the folder list screen, exposing LiveData for role permissions, folder reloads and sync
 * results. It forwards sync, metadata and folder-move calls to SyncViewModel under the names the
 * screens use. It also listens on an EventBus from construction until onCleared. A role-change
 * event for the current folder starts a lookup on the io scheduler, and the permission check runs
 * on the main thread.
 */
package app.ui.folders

import androidx.lifecycle.MutableLiveData
import app.common.AppLogger
import app.core.util.LogTags
import app.model.FolderItem
import app.model.OperationScope
import app.sync2.SyncViewModel
import app.sync3.PeerSyncCoordinator
import app.sync4.FolderLookupAction
import app.sync4.FolderRepositoryHolder
import app.sync4.ItemUseCases
import app.sync4.PasswordSecurityReporter
import app.sync4.ProfileLoader
import app.sync4.SyncDataSource
import com.selrovel.core.data.local.database.entities.ItemMetaData
import com.selrovel.core.utils.casbin.CasbinManager
import event.DeviceEvent
import event.FolderEvent
import javax.inject.Inject
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleOnSubscribe
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class FolderListViewModel @Inject constructor(
    private val eventBus: EventBus,
    val casbinManager: CasbinManager,
    val getFolderUseCase: FolderRepositoryHolder,
    getProfileUseCase: ProfileLoader,
    updateSharedFolderUseCase: ItemUseCases,
    performSyncUseCase: PeerSyncCoordinator,
    syncAllPeripheralsUseCase: SyncDataSource,
    postMetadataUseCase: PasswordSecurityReporter
) : SyncViewModel(
    performSyncUseCase,
    syncAllPeripheralsUseCase,
    postMetadataUseCase,
    createItemUseCase = getProfileUseCase,
    folderUpdateUseCase = updateSharedFolderUseCase
) {

    /**
     * Set only after a role-change lookup succeeds; it stays null until then.
     */
    val uiState = MutableLiveData<RoleSnapshot?>()
    /**
     * Posted true on each reload event; it is never set to false here.
     */
    val foldersReloaded = MutableLiveData<Boolean>()
    /**
     * Nothing in this class writes itemsState or syncState; they only give observers somewhere to
     * attach.
     */
    val itemsState = MutableLiveData<Pair<List<ItemMetaData>, Boolean>>()
    val syncState = MutableLiveData<Pair<List<OperationScope>, Long>>()

    /** The item as saved after a folder change (SyncViewModel.updateFolder). */
    val itemUpdate get() = syncLiveData
    /**
     * Returns the same LiveData as itemUpdate.
     */
    val sync get() = syncLiveData

    /** The items' metadata after a change goes to the security report. */
    fun submitItems(items: List<ItemMetaData?>, fromSecurity: Boolean?) = postMetadata(items.filterNotNull(), fromSecurity == true)

    /** Syncs the scopes changed since [startTime] with the devices (the rows are the scopes). */
    fun updateItems(scopes: List<*>, startTime: Long) = performSync(scopes.filterIsInstance<OperationScope>(), startTime)

    /** Hands the vault on to the paired peripherals. */
    fun refresh() = syncPeripherals()

    /** A folder handed to the detail screen as picked (the identity detail moves its item there). */
    val folderItem = MutableLiveData<FolderItem>()

    /** The folder move (SyncViewModel.updateFolder) under the names the details call it. */
    fun moveToFolder(itemScope: Int, itemUuid: String, fromFolderUuid: String, toFolderUuid: String) =
        updateFolder(itemScope, itemUuid, fromFolderUuid, toFolderUuid)

    /**
     * Has the same body as moveToFolder; both names lead to one updateFolder call.
     */
    fun moveItemToFolder(itemScope: Int, itemUuid: String, fromFolderUuid: String, toFolderUuid: String) =
        updateFolder(itemScope, itemUuid, fromFolderUuid, toFolderUuid)

    // Current folder
    var currentFolderUuid: String? = ""
    /**
     * Holds the latest role-lookup subscription so that onCleared can dispose it.
     */
    var disposable: Disposable? = null

    /**
     * The check is needed because EventBus throws if the same subscriber registers twice.
     */
    init {
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this)
        }
    }

    /**
     * Unregisters and disposes the lookup so that no event or result reaches a cleared model.
     */
    override fun onCleared() {
        eventBus.unregister(this)
        disposable?.let{
            it.dispose()
        }
    }

    /**
     * postValue is used because EventBus delivers by default on the posting thread, which may not
     * be the main thread.
     */
    @Subscribe
    fun onReloadFoldersEvent(reloadFoldersEvent: DeviceEvent) {
        AppLogger.logDebug("${LogTags.tagOf(this)}::onReloadFoldersEvent")

        this.foldersReloaded.postValue(true)
    }

    @Subscribe
    fun onRoleChangedEvent(roleChangedEvent: FolderEvent) {
        AppLogger.logDebug("${LogTags.tagOf(this)}::onRoleChangedEvent")

        // While currentFolderUuid keeps its initial empty string, only an event with an empty
        // folderUuid matches.
        if (roleChangedEvent.folderUuid == currentFolderUuid) {
            // Load the folder on the io scheduler and deliver the result on the main thread
            val single = Single.create(FolderLookupAction(getFolderUseCase, roleChangedEvent.folderUuid) as SingleOnSubscribe<FolderItem>).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            // setValue is safe here only because observeOn moves the result to the main thread. A
            // failed lookup is only logged and leaves uiState unchanged.
            val observer = single.subscribe(Consumer<FolderItem> {
                    uiState.setValue(
                        RoleSnapshot(
                            casbinManager.hasPermission(it),
                            casbinManager.hasPermission(it),
                            casbinManager.hasPermission(it)
                        )
                    )
                }, Consumer<Throwable> { throwable ->
                    AppLogger.logException(
                        "${LogTags.tagOf(this)}::onRoleChangedEvent error",
                        throwable
                    )
                })
            disposable = observer
        }
    }

    /**
     * Only editable becomes a property; allowShare and allowDelete are plain constructor
     * parameters and are not kept.
     */
    class RoleSnapshot(
        @JvmField val editable: Boolean,
        allowShare: Boolean,
        allowDelete: Boolean
    )
}
