package app.restore

import android.os.Environment
import android.util.Base64
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.AppLogger
import app.core.util.LogTags
import app.model.OperationScope
import app.repository.RestoredItemsImporter
import app.restore2.RestoreContext
import app.restore2.RestoreService
import app.restore2.RestoreUserCallback
import app.security.AesCrypto
import com.selrovel.core.data.local.database.entities.ItemMetaData
import event.ItemsChangedEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import javax.inject.Inject

/**
 * The restore screen's state: the backup files written on this device (Downloads/examplevault),
 * and the restore of one: the server gives back the backup's key for its id (restoreUser,
 * RestoreUserCallback), the data is decrypted with it and goes through the RestoreService chain
 * (folder keys reclaimed, folders decrypted, items imported by RestoredItemsImporter).
 */
class RestoreViewModel @Inject constructor(
    val restoreContext: RestoreContext,
    val restoreService: RestoreService,
    val restoreHelper: RestoreMigrationChecker,
    val importer: RestoredItemsImporter,
    val eventBus: EventBus,
) : ViewModel() {

    val backupFiles = MutableLiveData<List<File>>()
    /** The number of items a restore brought back. */
    val restored = MutableLiveData<Int>()
    val error = MutableLiveData<Throwable>()
    var restoreDisposable: Disposable? = null

    fun loadBackups() {
        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "examplevault")
        backupFiles.value = folder.listFiles { file -> file.isFile && file.name.endsWith(".examplevault") }
            ?.sortedByDescending { it.lastModified() } ?: emptyList()
    }

    fun restore(file: File) {
        restoreDisposable = Single.fromCallable { JSONObject(file.readText()) }
            .flatMap { backup ->
                restoreHelper.checkIfMigrationNeeded(backup.optJSONObject("meta")?.optString("backupFormatVersion") ?: "3")
                backupKey(backup.getString("backupId")).map { key ->
                    AesCrypto.decryptString(backup.getString("backupData"), AesCrypto.toKeySpec(key as String), Base64.NO_WRAP)
                }
            }
            .flatMap { decrypted -> restoreService.buildRestoreChain(decrypted, ArrayList<OperationScope>()) }
            .map { items ->
                val metaData = items as List<ItemMetaData>
                importer.saveItemMetaData(metaData)
                metaData.size
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ count ->
                restored.value = count
                eventBus.post(ItemsChangedEvent())
            }, { throwable ->
                AppLogger.logException(LogTags.tagOf(this) + "::restore error", throwable)
                error.value = throwable
            })
    }

    /** The key the server keeps for this backup id. */
    private fun backupKey(backupId: String): Single<Any> = Single.create { emitter ->
        val socket = restoreContext.socket
        socket.events.on("restoreUser", RestoreUserCallback(restoreContext, emitter))
        socket.emit(JSONObject().put("backupId", backupId).put("origin", "phone_restore").put("backupFormatVersion", 4), "restoreUser")
    }

    override fun onCleared() {
        restoreDisposable?.dispose()
    }
}
