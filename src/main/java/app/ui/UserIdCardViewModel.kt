package app.ui

import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import app.common.AppLogger
import app.core.util.LogTags
import app.model.Contact
import app.sync2.SyncViewModel
import app.sync3.PeerSyncCoordinator
import app.sync4.IdCardLoader
import app.sync4.IdCardRepositoryHolder
import app.sync4.PasswordSecurityReporter
import app.sync4.UserIdCardRepositoryHolder
import app.sync4.VaultExporter
import javax.inject.Inject

class UserIdCardViewModel @Inject constructor(
    val fetchUserIdCardUseCase: IdCardRepositoryHolder,
    val updateUserIdCardUseCase: UserIdCardRepositoryHolder,
    performSyncUseCase: PeerSyncCoordinator,
    syncAllPeripheralsUseCase: VaultExporter,
    postMetadataUseCase: PasswordSecurityReporter,
) : SyncViewModel(performSyncUseCase, syncAllPeripheralsUseCase, postMetadataUseCase) {

    /**
     * Kept so onCleared can dispose pending subscriptions. A new fetch disposes the
     * previous one; a new update overwrites the previous reference.
     */
    var fetchDisposable: Disposable? = null
    var updateDisposable: Disposable? = null

    val userIdCard = MutableLiveData<Contact>()
    val updateSuccess = MutableLiveData<Boolean>()

    override fun onCleared() {
        fetchDisposable?.let { it.dispose() }
        updateDisposable?.let { it.dispose() }
    }

    fun fetchUserIdCard(userIdCardUuid: String) {
        // Loads off the main thread and delivers the result on the main thread
        val single = fetchUserIdCardUseCase
                .let { IdCardLoader(it, userIdCardUuid) }
                .let { Single.create(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        val observer = single.subscribe(
            {
                // A non-Contact result fails this cast. The fragment fills the form from
                // userIdCard.
                userIdCard.setValue(it as Contact)
            }, {
                AppLogger.logException("${LogTags.tagOf(this)}::fetchUserIdCard error", it as Throwable)
            }
        )
        // An earlier fetch still running is disposed; only the latest is kept for onCleared.
        fetchDisposable?.dispose()
        fetchDisposable = observer
    }
}
