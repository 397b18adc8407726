/*
 * Loads an ID card for the details screen and publishes it, with two permission flags, through
 * LiveData. fetchUserIdCard builds a Single from IdCardLoader and computes the flags from the
 * card's folder on the io scheduler. It then posts the card and the flags on the main thread;
 * errors are only logged. Sync, metadata and peripheral calls come from SyncViewModel. onCleared
 * disposes the fetch, sync and restore subscriptions.
 */
package idcard

import androidx.lifecycle.MutableLiveData
import com.selrovel.core.utils.casbin.CasbinManager
import app.core.util.tag
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import app.common.AppLogger as LogHandler
import app.model.Contact
import app.sync3.PeerSyncCoordinator
import app.sync4.IdCardLoader
import app.sync4.IdCardRepositoryHolder
import app.sync4.PasswordSecurityReporter
import app.sync4.UserItemRepositoryHolder
import app.sync4.VaultExporter
import app.sync2.SyncViewModel
import javax.inject.Inject

class UserIdCardDetailsViewModel @Inject constructor(
  private val fetchUserIdCardUseCase: IdCardRepositoryHolder,
  private val restoreItemUseCase: UserItemRepositoryHolder,
  private val casbinManager: CasbinManager,
  performSyncUseCase: PeerSyncCoordinator,
  syncAllPeripheralsUseCase: VaultExporter,
  postMetadataUseCase: PasswordSecurityReporter
) :
  SyncViewModel(performSyncUseCase, syncAllPeripheralsUseCase, postMetadataUseCase) {
  val userIdCard = MutableLiveData<Contact>()
  val canEdit = MutableLiveData<Boolean>()
  val canShare = MutableLiveData<Boolean>()

  /** The restore use case (ScreenshotActionClickListener), and its running restore. */
  val repository get() = restoreItemUseCase
  /**
   * Kept so that onCleared can dispose a restore that is still running.
   */
  var disposable: Disposable? = null

  override fun onCleared() {
    fetchDisposable?.let {
      it.dispose()
    }
    syncDisposable?.let {
      it.dispose()
    }
    disposable?.let {
      it.dispose()
    }
  }

  private var fetchDisposable: Disposable? = null
  private var syncDisposable: Disposable? = null

  fun fetchUserIdCard(uuid: String) {

    // Written inside flatMap on an io thread and read in the success callback on the main thread.
    // observeOn delivers the result only after flatMap has finished, so the write always comes
    // before the read.
    var ca = false
    var ce = false

    fetchDisposable = Single.create(IdCardLoader(fetchUserIdCardUseCase, uuid))
      .flatMap { userIdCard ->
        val folderItem = userIdCard.account?.folderItem
        // Both flags come from the same checkPermission call on the card's folder. That folder is
        // null when the card has no account or no folder.
        ca = casbinManager.checkPermission(folderItem)
        ce = casbinManager.checkPermission(folderItem)
        Single.just(userIdCard)
      }
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({ userIdCard ->
        this.userIdCard.value = userIdCard
        // The card is set before the flags, so the card observer runs before the edit and share
        // observers.
        canShare.value = ca
        canEdit.value = ce
      }, {
        LogHandler.logException("${tag()}::fetchUserIdCard error", it)
      })
  }
}
