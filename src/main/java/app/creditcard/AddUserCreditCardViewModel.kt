/*
 * Keeps the state of a credit-card save: the use cases it draws on, the Rx subscription of the
 * save, and a LiveData that reports success to the fragment. The sync, peripheral and metadata use
 * cases go straight to the SyncViewModel base.
 */
package app.creditcard

import androidx.lifecycle.MutableLiveData
import app.sync2.SyncViewModel
import app.sync3.PeerSyncCoordinator
import app.sync4.CreditCardsHolder
import app.sync4.PasswordSecurityReporter
import app.sync4.ProfileLoader
import app.sync4.SyncDataSource
import javax.inject.Inject
import io.reactivex.rxjava3.disposables.Disposable

class AddUserCreditCardViewModel @Inject constructor(
    val getProfileUseCase    : ProfileLoader,
    val saveUserCreditCardUseCase  : CreditCardsHolder,
    performSyncUseCase          : PeerSyncCoordinator,
    syncAllPeripheralsUseCase   : SyncDataSource,
    postMetadataUseCase         : PasswordSecurityReporter
) : SyncViewModel(performSyncUseCase, syncAllPeripheralsUseCase, postMetadataUseCase) {

    var disposable: Disposable? = null
    /** The save's subscription and the profile load it starts from, under the save listener's names. */
    var saveCardDisposable: Disposable?
        get() = disposable
        set(value) {
            disposable = value
        }
    val requestUseCase: ProfileLoader get() = getProfileUseCase
    /**
     * Set true by the save's success consumer and observed by the fragment.
     */
    val saveSuccess = MutableLiveData<Boolean>()

    override fun onCleared() {
        // Disposes the save subscription when the view model is cleared, so its callbacks no
        // longer run.
        disposable?.let { it.dispose() }
    }
}
