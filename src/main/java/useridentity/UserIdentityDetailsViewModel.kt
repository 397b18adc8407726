/*
 * Loads one identity together with its view and edit permissions and holds the results as live
 * data for the fragment. Syncing, peripheral sync and metadata posting come from SyncViewModel
 * through the three use cases passed on. The two disposables are kept so onCleared can stop a
 * pending fetch or restore.
 */
package useridentity

import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.core.Single as ApiCall
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import app.core.util.LogTags
import app.common.AppLogger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.model.Company
import app.sync3.PeerSyncCoordinator
import app.sync4.IdentitiesRepositoryBinder
import app.sync4.PasswordSecurityReporter
import app.sync4.UserItemRepositoryHolder
import app.sync4.VaultExporter
import app.sync2.SyncViewModel
import com.selrovel.core.utils.casbin.CasbinManager
import javax.inject.Inject

class UserIdentityDetailsViewModel @Inject constructor(
    val fetchUserIdentityUseCase: IdentitiesRepositoryBinder,
    val casbinManager: CasbinManager,
    val restoreItemUseCase: UserItemRepositoryHolder,
    performSyncUseCase: PeerSyncCoordinator,
    syncAllPeripheralsUseCase: VaultExporter,
    postMetadataUseCase: PasswordSecurityReporter
) : SyncViewModel(performSyncUseCase, syncAllPeripheralsUseCase, postMetadataUseCase) {
    var fetchDisposable: Disposable? = null
    var syncDisposable: Disposable? = null

    val userIdentityLiveData: MutableLiveData<Company> = MutableLiveData()
    val canView: MutableLiveData<Boolean> = MutableLiveData()
    val canEdit: MutableLiveData<Boolean> = MutableLiveData()

    override fun onCleared() {
        fetchDisposable?.let(Disposable::dispose)
        syncDisposable?.let(Disposable::dispose)
    }

    fun loadUserIdentity(userIdentityUuid: String) {
        // These locals are written inside flatMap on the io thread and read in the success
        // callback on the main thread. observeOn orders the two, so the callback sees the values
        // from this fetch.
        var canView = false
        var canEdit = false

        fetchDisposable =
            fetchUserIdentityUseCase.execute(userIdentityUuid).flatMap {
                val folderItem = it.account?.folderItem

                canView = casbinManager.hasPermission(folderItem)
                canEdit = casbinManager.hasPermission(folderItem)
                // Emits the fetched identity unchanged. The flatMap only computes the permissions
                // on the background thread.
                ApiCall.just(it)
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                {
                    // Runs on the main thread, publishing the identity before the permission
                    // flags. On error the exception is only logged and all three live data keep
                    // their last values.
                    userIdentityLiveData.value = it
                    this.canEdit.value = canEdit
                    this.canView.value = canView
                },
                { e ->
                    AppLogger.logException(LogTags.tagOf(this) + "::fetchUserIdentity error", e)
                }
            )
    }
}
