/*
 * Holds two-factor and workspace state in LiveData, along with the Rx subscriptions that feed it.
 * Sync, metadata posting and peripheral sync come from SyncViewModel through the injected use
 * cases passed to its constructor.
 */
package app.twofa2

import androidx.lifecycle.MutableLiveData
import app.model.UserTwofa
import app.model.Workspace
import app.sync2.SyncViewModel
import app.sync3.PeerSyncCoordinator
import app.sync4.PasswordSecurityReporter
import app.sync4.TwofaAccountHolder
import app.sync4.TwofaRepositoryHolder
import app.sync4.UserAccountRepositoryHolder
import app.sync4.VaultExporter
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject

class TwofaViewModel @Inject constructor(
  val fetchUserTwofaUseCase: TwofaRepositoryHolder,
  val updateUserTwofaUseCase: TwofaAccountHolder,
  performSyncUseCase: PeerSyncCoordinator,
  postMetadataUseCase: PasswordSecurityReporter,
  syncAllPeripheralsUseCase: VaultExporter,
  val fetchUserAccountUseCase: UserAccountRepositoryHolder
) : SyncViewModel(performSyncUseCase, syncAllPeripheralsUseCase, postMetadataUseCase) {

  val twofaState = MutableLiveData<UserTwofa>()
  val backupState = MutableLiveData<Workspace>()
  /**
   * TwofaUpdateSuccess sets this to true once an update succeeds.
   */
  val twofaUpdated = MutableLiveData<Boolean>()

  /**
   * Subscriptions are kept here so that onCleared can dispose them. Each one stays null until it
   * is assigned.
   */
  var twofaDisposable: Disposable? = null
  var updateDisposable: Disposable? = null

  var backupDisposable: Disposable? = null

  /**
   * Disposing cancels pending Rx work when the view model is cleared. Holders that are still null
   * are skipped.
   */
  override fun onCleared() {
    twofaDisposable?.let { it.dispose() }
    updateDisposable?.let { it.dispose() }
    backupDisposable?.let { it.dispose() }
  }
}
