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
import io.realm.K0_2
import java.util.UUID
import kotlin.jvm.internal.Ref

/**
 * The last three use cases may be null. continuousBackup and updateFolder then do no work and
 * report no error.
 */
open class SyncViewModel(
    private val performSyncUseCase: PeerSyncCoordinator,
    private val syncAllPeripheralsUseCase: VaultExporter,
    private val postMetadataUseCase: PasswordSecurityReporter,
    private val continuousBackupUseCase: PeripheralLoader2? = null,
    private val createItemUseCase: ProfileLoader? = null,
    val folderUpdateUseCase: ItemUseCases? = null
) : ViewModel() {

    private val disposables = db.a_2()
    val syncLiveData = MutableLiveData<K0_2>()

    /**
     * Only the entry log runs when continuousBackupUseCase is null.
     */
    fun continuousBackup() {
        AppLogger.logDebug("${LogTags.tag(this)}::continuousBackup reached")
        continuousBackupUseCase?.let { useCase ->
            val single = useCase.execute().f(yb.a_2.b)
            val observer = jb.c_2<List<*>>(
                fb.c_2<List<*>> {
                    AppLogger.logDebug("${LogTags.tag(this)}::continuousBackup success")
                },
                fb.c_2<Throwable> { throwable ->
                    AppLogger.logException("${LogTags.tag(this)}::continuousBackup error", throwable)
                })
            single.a(observer)
            // keep the subscription with the model's disposables
            tb.a_2.a(disposables, observer)
        }
    }
    /**
     * The end time is taken when this is called. updateFolder passes a start time captured before
     * its own chain began.
     */
    fun performSync(itemScopes: List<OperationScope>, startTime: Long) {
        AppLogger.logDebug("${LogTags.tag(this)}::performSync reached")
        val single = performSyncUseCase
            .execute(itemScopes, startTime, System.currentTimeMillis(), null, null)
            .f(yb.a_2.b)
        val observer = jb.c_2<String>(SyncSuccessConsumer(this), SyncErrorConsumer(this))
        single.a(observer)
        tb.a_2.a(disposables, observer)
    }
    fun postMetadata(itemsMetaData: List<ItemMetaData>, fromSecurity: Boolean) {
        AppLogger.logDebug("${LogTags.tag(this)}::postMetadata reached")
        val single = postMetadataUseCase
            .execute(itemsMetaData, fromSecurity)
            .f(yb.a_2.b)
        val observer = jb.c_2<String>(
            fb.c_2<String> {
                AppLogger.logDebug("${LogTags.tag(this)}::postMetadata succes")
            },
            fb.c_2<Throwable> { throwable ->
                AppLogger.logException("${LogTags.tag(this)}::postMetadata error", throwable)
            })
        single.a(observer)
        tb.a_2.a(disposables, observer)
    }
    fun syncPeripherals() {
        AppLogger.logDebug("${LogTags.tag(this)}::syncPeripherals reached")
        val single = syncAllPeripheralsUseCase
            .execute()
            .f(yb.a_2.b)
        val observer = jb.c_2<String>(
            fb.c_2<String> {
                AppLogger.logDebug("${LogTags.tag(this)}::syncPeripherals success")
            },
            fb.c_2<Throwable> { throwable ->
                AppLogger.logException("${LogTags.tag(this)}::syncPeripherals error", throwable)
            })
        single.a(observer)
        tb.a_2.a(disposables, observer)
    }
    /**
     * itemScope reaches UpdateFolderMapper as its index. A fresh random uuid is generated on every
     * call.
     */
    fun updateFolder(itemScope: Int, itemUuid : String, itemFromFolderUuid : String, itemToFolderUuid : String) {
        val newItemUuid = UUID.randomUUID().toString()

        // filled in by the success consumer
        val oldFolderScope = Ref.ObjectRef<OperationScope>()

        val newFolderScope = Ref.ObjectRef<OperationScope>()
        // Captured before the chain starts and later used as performSync's start time, so that
        // window covers the load and the update.
        var newItemCreationTime = System.currentTimeMillis()

        // filled in by the mapper with the profile's uuid, read by the success consumer
        val newItemToSaveUuid = Ref.ObjectRef<String>()
        newItemToSaveUuid.element = ""

        // If either use case is missing, nothing is subscribed: there is no log, no error and no
        // live-data change.
        if(folderUpdateUseCase != null && createItemUseCase != null) {
            // load the profile, update the item, then deliver the result on the main thread
            val single = ob.l_2(
                ob.f_2(
                    createItemUseCase.execute(),
                    UpdateFolderMapper(
                        this,
                        newItemToSaveUuid,
                        newItemUuid,
                        itemUuid,
                        itemToFolderUuid,
                        itemScope)
                ).f(yb.a_2.b),
                bb.b_2.a())
            // On success this consumer sets syncLiveData, then starts three more subscriptions on
            // this model.
            val observer = jb.c_2<Pair<K0_2, MutableList<ItemMetaData>>>(
                UpdateFolderSuccessConsumer(this, oldFolderScope, itemFromFolderUuid, newItemToSaveUuid, newFolderScope, itemToFolderUuid, newItemCreationTime),
                UpdateFolderErrorConsumer(this))
            single.a(observer)
            tb.a_2.a(disposables, observer)

        }
    }
}
