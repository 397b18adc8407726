package account.detail

import androidx.lifecycle.MutableLiveData
import app.common.AppLogger
import app.core.util.tag
import domain.UserAccountRepository
import app.model.Workspace
import app.sync2.SyncViewModel
import app.sync3.PeerSyncCoordinator
import app.sync4.PasswordSecurityReporter
import app.sync4.VaultExporter
import com.selrovel.core.utils.casbin.CasbinManager
import domain.UserItemRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The login detail's data: the login, and what its folder lets this device do with it (read the
 * password, change it, see its note). Restoring an archived login un-hides its item.
 */
class UserAccountViewModel(
    private val fetchUserAccountUseCase: UserAccountRepository,
    private val restoreItemUseCase: UserItemRepository,
    private val casbinManager: CasbinManager,
    performSyncUseCase: PeerSyncCoordinator,
    syncAllPeripheralsUseCase: VaultExporter,
    postMetadataUseCase: PasswordSecurityReporter
) : SyncViewModel(performSyncUseCase, syncAllPeripheralsUseCase, postMetadataUseCase) {

    val item = MutableLiveData<Workspace>()
    val canRead = MutableLiveData<Boolean>()
    val canWrite = MutableLiveData<Boolean>()
    val canShare = MutableLiveData<Boolean>()

    private val subscriptions = CompositeDisposable()

    override fun onCleared() {
        subscriptions.clear()
        super.onCleared()
    }

    fun loadUserAccount(uuid: String) {
        subscriptions.add(Single.fromCallable { casbinManager.reloadPolicies(); fetchUserAccountUseCase.findByUuid(uuid) ?: throw Throwable("user account uuid : $uuid could not be retrieved") }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ account: Workspace ->
                val folder = account.account?.folderItem
                // Set before the login, so that its binding reads this folder's rights.
                canRead.value = casbinManager.hasAccess(folder)
                canShare.value = casbinManager.hasFullAccess(folder)
                canWrite.value = casbinManager.hasFullAccess(folder)
                item.value = account
            }, { AppLogger.logException("${tag()}::loadUserAccount error", it) }))
    }

    /** Un-archives the login, syncs its folder with the devices, then loads it again. */
    fun restoreItem(account: Workspace) {
        val userItem = account.account ?: return
        subscriptions.add(Single.fromCallable {
            userItem.setHidden(false)
            userItem.setLastUpdated(System.currentTimeMillis())
            restoreItemUseCase.save(userItem)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ saved ->
                // The restored item goes to the devices of its folder (the scope of its profile).
                performSync(listOf(app.model.OperationScope(saved.folderItem?.folderUuid ?: "", 0, saved.account?.itemUuid ?: "")), saved.lastUpdated)
                syncPeripherals()
                loadUserAccount(account.rawUuid)
            }, { AppLogger.logException("${tag()}::restoreItem error", it) }))
    }
}
