/*
 * Loads one card by UUID and publishes it, with edit, share and delete flags, as LiveData for the
 * detail fragment, while inheriting the sync operations of SyncViewModel. The fetch and permission
 * checks run on the IO scheduler; results are posted on the main thread, the card first and then
 * the three flags, so observers see the card before any flag. Load errors are only logged, so the
 * LiveData keep their previous values. Both held subscriptions are disposed when the view model is
 * cleared.
 */
package app.creditcard2

import androidx.lifecycle.MutableLiveData
import app.common.AppLogger
import app.core.util.LogTags
import app.model.Tag
import app.sync2.SyncViewModel
import app.sync3.PeerSyncCoordinator
import app.sync4.PasswordSecurityReporter
import app.sync4.UserCreditCardsProvider
import app.sync4.UserItemRepositoryHolder
import app.sync4.VaultExporter
import com.selrovel.core.utils.casbin.CasbinManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

class CreditCardDetailViewModel @Inject constructor(
    private val fetchUserCreditCardUseCase: UserCreditCardsProvider,
    val restoreItemUseCase: UserItemRepositoryHolder,
    performSyncUseCase: PeerSyncCoordinator,
    syncAllPeripheralsUseCase: VaultExporter,
    postMetadataUseCase: PasswordSecurityReporter,
    private val casbinManager: CasbinManager
) : SyncViewModel(performSyncUseCase, syncAllPeripheralsUseCase, postMetadataUseCase) {

    /**
     * Holds the subscription of the latest load; disposed in onCleared.
     */
    private var fetchDisposable: Disposable? = null
    var syncDisposable: Disposable? = null

    val creditCardLiveData = MutableLiveData<Tag>()
    val canEditLiveData = MutableLiveData<Boolean>()
    val canShareLiveData = MutableLiveData<Boolean>()
    val canDeleteLiveData = MutableLiveData<Boolean>()

    fun loadCreditCard(uuid: String) {
        // These locals are written inside map on an IO thread and read in subscribe on the main
        // thread after observeOn hands over the same item.
        var canEdit = false
        var canShare = false
        var canDelete = false

        fetchDisposable = fetchUserCreditCardUseCase(uuid)
            .subscribeOn(Schedulers.io())
            .map { creditCard ->
                val folder = creditCard.account?.folderItem
                canEdit = casbinManager.canEdit(folder)
                canShare = casbinManager.canEdit(folder)
                canDelete = casbinManager.canDelete(folder)

                return@map creditCard
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ creditCard ->
                creditCardLiveData.value = creditCard
                canEditLiveData.value = canEdit
                canShareLiveData.value = canShare
                canDeleteLiveData.value = canDelete
            }, { throwable ->
                AppLogger.e(LogTags.tagOf(this) + "::fetchUserCreditCard error", throwable)
            })
    }

    override fun onCleared() {
        fetchDisposable?.dispose()
        syncDisposable?.dispose()
    }
}
