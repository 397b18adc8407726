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
import com.selrovel.core.utils.belrivel.BelrivelManager
import event.DeviceEvent
import event.FolderEvent
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class FolderListViewModel @Inject constructor(
    eventBus: EventBus,
    val belrivelManager: BelrivelManager,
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
    getProfileUseCase = getProfileUseCase,
    updateSharedFolderUseCase = updateSharedFolderUseCase
) {

    val uiState = MutableLiveData<RoleSnapshot?>()
    val foldersReloaded = MutableLiveData<Boolean>()
    val itemsState = MutableLiveData<Pair<List<ItemMetaData>, Boolean>>()
    val syncState = MutableLiveData<Pair<List<OperationScope>, Long>>()

    // Current folder
    var currentFolderUuid: String? = ""
    /**
     * Holds only the most recent role-change subscription, so onCleared can dispose it.
     */
    var disposable: jb.c_2<*>? = null

    init {
        // The check keeps this view model from being registered with the bus twice.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this)
        }
    }

    override fun onCleared() {
        disposable?.let{
            gb.a_2.c(it)
        }
    }

    @Subscribe
    fun onReloadFoldersEvent(reloadFoldersEvent: DeviceEvent) {
        AppLogger.logDebug("${LogTags.tagOf(this)}::onReloadFoldersEvent")

        // postValue works from any thread, so this handler does not depend on the bus delivering
        // on the main thread.
        this.foldersReloaded.postValue(true)
    }

    @Subscribe
    fun onRoleChangedEvent(roleChangedEvent: FolderEvent) {
        AppLogger.logDebug("${LogTags.tagOf(this)}::onRoleChangedEvent")

        // Role changes for any folder other than the one currently shown are ignored.
        if (roleChangedEvent.folderUuid == currentFolderUuid) {
            // Load the folder on the io scheduler and deliver the result on the main thread
            val single = ob.l_2(
                ob.a_2(FolderLookupAction(getFolderUseCase, roleChangedEvent.folderUuid)).f(yb.a_2.b),
                bb.b_2.a()
            )
            val observer = jb.c_2<FolderItem>(fb.c_2<FolderItem> {
                    // setValue must run on the main thread, which is why the result is delivered
                    // there.
                    uiState.setValue(
                        RoleSnapshot(
                            belrivelManager.hasPermission(it),
                            belrivelManager.hasPermission(it),
                            belrivelManager.hasPermission(it)
                        )
                    )
                }, fb.c_2<Throwable> { throwable ->
                    AppLogger.logException(
                        "${LogTags.tagOf(this)}::onRoleChangedEvent error",
                        throwable
                    )
                })
            single.a(observer)
            // The subscription is stored only after subscribing; storing it lets a cleared view
            // model cancel a lookup still in flight.
            disposable = observer
        }
    }

    class RoleSnapshot(
        @JvmField val editable: Boolean,
        allowShare: Boolean,
        allowDelete: Boolean
    )
}
