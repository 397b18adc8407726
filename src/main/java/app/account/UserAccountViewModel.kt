package app.account

import androidx.lifecycle.MutableLiveData
import app.common.AppLogger
import app.core.util.LogTags
import app.model.Workspace
import app.sync2.SyncViewModel
import app.sync3.PeerSyncCoordinator
import app.sync4.PasswordSecurityReporter
import app.sync4.UserAccountRepositoryHolder
import app.sync4.UserAccountUpdater
import app.sync4.VaultExporter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

/**
 * ViewModel backing [UserAccountFragment]: loads the login into [userAccount]; the save
 * (app.scan.ClickListener, kind 1) updates it through [repository] and sets [updateSuccess].
 */
class UserAccountViewModel @Inject constructor(
    val repository: UserAccountUpdater,
    val fetchUserAccountUseCase: UserAccountRepositoryHolder,
    performSyncUseCase: PeerSyncCoordinator,
    syncAllPeripheralsUseCase: VaultExporter,
    postMetadataUseCase: PasswordSecurityReporter,
) : SyncViewModel(performSyncUseCase, syncAllPeripheralsUseCase, postMetadataUseCase) {

    val userAccount = MutableLiveData<Workspace>()

    /** The fragment closes the screen when this becomes true. */
    val updateSuccess = MutableLiveData<Boolean>()

    var fetchDisposable: Disposable? = null
    var saveDisposable: Disposable? = null

    override fun onCleared() {
        fetchDisposable?.dispose()
        saveDisposable?.dispose()
    }

    fun fetchUserAccount(uuid: String) {
        fetchDisposable = fetchUserAccountUseCase.performFetch(uuid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ userAccount.setValue(it) }, {
                AppLogger.logException("${LogTags.tagOf(this)}::fetchUserAccount error", it)
            })
    }
}
