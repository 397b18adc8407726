/*
 * View model for the add ID card form. It keeps the profile and save use cases and passes the sync
 * use cases to SyncViewModel.
 */
package useridcard

import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import app.sync3.PeerSyncCoordinator
import app.sync4.PasswordSecurityReporter
import app.sync4.ProfileLoader
import app.sync4.UserIdCardHolder
import app.sync4.VaultExporter
import app.sync2.SyncViewModel
import io.reactivex.rxjava3.disposables.Disposable

/** Models the data used to create an idCard. */
class AddUserIdCardViewModel @Inject constructor(
    val getProfileUseCase: ProfileLoader,
    val saveUserIdCardUseCase: UserIdCardHolder,
    performSyncUseCase: PeerSyncCoordinator,
    syncAllPeripheralsUseCase: VaultExporter,
    postMetadataUseCase: PasswordSecurityReporter,
) : SyncViewModel(performSyncUseCase, syncAllPeripheralsUseCase, postMetadataUseCase) {
    /**
     * Observed by AddUserIdCardFragment, which pops itself when a true value arrives.
     */
    val savedState = MutableLiveData<Boolean>()
    var disposable: Disposable? = null

    /**
     * Disposes the held subscription, if there is one, when the view model is cleared.
     */
    override fun onCleared() {
        disposable?.let { it.dispose() }
    }
}
