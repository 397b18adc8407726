/*
 * Runs background jobs and folder moves for the UI. The jobs are continuous backup, peer sync,
 * metadata posting and peripheral sync. Each job subscribes on the io scheduler, adds its
 * subscription to one shared CompositeDisposable and only logs its outcome. A folder move first
 * loads a profile, then UpdateFolderMapper updates the item. On the main thread,
 * UpdateFolderSuccessConsumer then publishes the record to syncLiveData and chains performSync,
 * syncPeripherals and postMetadata. The two optional use cases gate continuousBackup and
 * updateFolder, so when either is null the matching call does no work.
 */
package app.sync2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.AppLogger
import app.core.util.LogTags
import app.model.OperationScope
import app.sync3.PeerSyncCoordinator
import app.sync4.ItemUseCases
import app.sync4.PasswordSecurityReporter
import app.sync4.PeripheralLoader2
import app.sync4.ProfileLoader
import app.sync4.VaultExporter
import com.selrovel.core.data.local.database.entities.ItemMetaData
import io.realm.RealmModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.UUID
import kotlin.jvm.internal.Ref

/**
 * The last three use cases default to null. folderUpdateUseCase is public because
 * UpdateFolderMapper reads it through this view model.
 */
open class SyncViewModel(
    private val performSyncUseCase: PeerSyncCoordinator,
    private val syncAllPeripheralsUseCase: VaultExporter,
    private val postMetadataUseCase: PasswordSecurityReporter,
    private val continuousBackupUseCase: PeripheralLoader2? = null,
    private val createItemUseCase: ProfileLoader? = null,
    val folderUpdateUseCase: ItemUseCases? = null
) : ViewModel() {

    private val disposables = CompositeDisposable()
    /**
     * Written only by UpdateFolderSuccessConsumer, which sets the first element of the folder
     * update result.
     */
    val syncLiveData = MutableLiveData<RealmModel>()

    fun continuousBackup() {
        AppLogger.logDebug("${LogTags.tag(this)}::continuousBackup reached")
        // Without a backup use case, only the "reached" debug line is written.
        continuousBackupUseCase?.let { useCase ->
            val single = useCase.execute().subscribeOn(Schedulers.io())
            val observer = single.subscribe(
                {
                    AppLogger.logDebug("${LogTags.tag(this)}::continuousBackup success")
                },
                { throwable ->
                    AppLogger.logException("${LogTags.tag(this)}::continuousBackup error", throwable)
                })
            // keep the subscription with the model's disposables
            disposables.add(observer)
        }
    }
    /**
     * Passes startTime together with the current time, read at call time, and two null trailing
     * arguments to the coordinator.
     */
    fun performSync(itemScopes: List<OperationScope>, startTime: Long) {
        AppLogger.logDebug("${LogTags.tag(this)}::performSync reached")
        val single = performSyncUseCase
            .execute(itemScopes, startTime, System.currentTimeMillis(), null, null)
            .subscribeOn(Schedulers.io())
        // There is no observeOn here, so both consumers run on an io thread; this works because
        // they only log.
        val observer = single.subscribe(SyncSuccessConsumer(this), SyncErrorConsumer(this))
        disposables.add(observer)
    }
    fun postMetadata(itemsMetaData: List<ItemMetaData>, fromSecurity: Boolean) {
        AppLogger.logDebug("${LogTags.tag(this)}::postMetadata reached")
        val single = postMetadataUseCase
            .execute(itemsMetaData, fromSecurity)
            .subscribeOn(Schedulers.io())
        val observer = single.subscribe(
            {
                AppLogger.logDebug("${LogTags.tag(this)}::postMetadata succes")
            },
            { throwable ->
                AppLogger.logException("${LogTags.tag(this)}::postMetadata error", throwable)
            })
        disposables.add(observer)
    }
    fun syncPeripherals() {
        AppLogger.logDebug("${LogTags.tag(this)}::syncPeripherals reached")
        val single = syncAllPeripheralsUseCase
            .execute()
            .subscribeOn(Schedulers.io())
        val observer = single.subscribe(
            {
                AppLogger.logDebug("${LogTags.tag(this)}::syncPeripherals success")
            },
            { throwable ->
                AppLogger.logException("${LogTags.tag(this)}::syncPeripherals error", throwable)
            })
        disposables.add(observer)
    }
    /**
     * Moves an item from itemFromFolderUuid to itemToFolderUuid. A fresh random uuid is generated
     * on every call and handed to the mapper.
     */
    fun updateFolder(itemScope: Int, itemUuid : String, itemFromFolderUuid : String, itemToFolderUuid : String) {
        val newItemUuid = UUID.randomUUID().toString()

        // filled in by the success consumer
        val oldFolderScope = Ref.ObjectRef<OperationScope>()

        // Filled by the success consumer for the target folder; like oldFolderScope, it is not
        // read back in this method.
        val newFolderScope = Ref.ObjectRef<OperationScope>()
        // Captured before the profile loads, this later becomes the startTime that the success
        // consumer passes to performSync.
        var newItemCreationTime = System.currentTimeMillis()

        // filled in by the mapper with the profile's uuid, read by the success consumer
        val newItemToSaveUuid = Ref.ObjectRef<String>()
        newItemToSaveUuid.element = ""

        // If either use case is missing, the call returns without logging anything.
        if(folderUpdateUseCase != null && createItemUseCase != null) {
            // load the profile, update the item, then deliver the result on the main thread
            val single = (
                createItemUseCase.execute().flatMap(
                    UpdateFolderMapper(
                        this,
                        newItemToSaveUuid,
                        newItemUuid,
                        itemUuid,
                        itemToFolderUuid,
                        itemScope)
                ).subscribeOn(Schedulers.io()))
                .observeOn(AndroidSchedulers.mainThread())
            // Both consumers run on the main thread because of observeOn, which lets the success
            // consumer set LiveData values directly.
            val observer = single.subscribe(
                UpdateFolderSuccessConsumer(this, oldFolderScope, itemFromFolderUuid, newItemToSaveUuid, newFolderScope, itemToFolderUuid, newItemCreationTime),
                UpdateFolderErrorConsumer(this))
            disposables.add(observer)

        }
    }
}
