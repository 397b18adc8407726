/*
 * Holds the card screen's state: the loaded card in cardData, the update result in updateSuccess,
 * and the use cases the fragment and consumers call. Sync and metadata posting are handled by
 * SyncViewModel. The two subscription fields are filled from outside and disposed of in onCleared.
 */
package app.creditcard.edit

import androidx.lifecycle.MutableLiveData
import app.model.Tag
import app.sync2.SyncViewModel
import app.sync3.PeerSyncCoordinator
import app.sync4.PasswordSecurityReporter
import app.sync4.UserCreditCardsHolder
import app.sync4.UserCreditCardsProvider
import app.sync4.VaultExporter
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject

/**
 * ViewModel backing [CreditCardDetailFragment].
 *
 * Holds the loaded card in [cardData] and signals a finished update through
 * [updateSuccess], which the fragment observes.
 */
class CreditCardDetailViewModel @Inject constructor(
    fetchUserCreditCardUseCase: UserCreditCardsProvider,
    updateUserCreditCardUseCase: UserCreditCardsHolder,
    performSyncUseCase: PeerSyncCoordinator,
    postMetadataUseCase: PasswordSecurityReporter,
    syncAllPeripheralsUseCase: VaultExporter
) : SyncViewModel(
    performSyncUseCase          = performSyncUseCase,
    syncAllPeripheralsUseCase   = syncAllPeripheralsUseCase,
    postMetadataUseCase         = postMetadataUseCase
) {
    /**
     * Exposed so the fragment can build its CreditCardLoader without injecting the use case
     * itself.
     */
    val fetchCardUseCase        = fetchUserCreditCardUseCase
    val updateCardUseCase       = updateUserCreditCardUseCase

    val cardData = MutableLiveData<Tag>()

    val updateSuccess = MutableLiveData<Boolean>()

    /**
     * Assigned by the fragment after it subscribes to the card load.
     */
    var fetchSubscription: Disposable? = null

    var syncSubscription: Disposable? = null

    /**
     * Each subscription is disposed of only if it was set; a null field is skipped.
     */
    override fun onCleared() {
        fetchSubscription?.let { it.dispose() }
        syncSubscription?.let  { it.dispose() }
    }
}
