/*
 * View model for the add-account screen, extending SyncViewModel with profile and save use cases.
 * accountSaved carries the save result to the fragment's observer, and disposable holds the
 * running subscription so onCleared can dispose of it.
 */
package addaccount

import androidx.lifecycle.MutableLiveData
import disposable.RxDisposable
import disposal.RxDisposals
import javax.inject.Inject
import sync.PerformSyncUseCase
import usecase.GetProfileUseCase
import usecase.PostMetadataUseCase
import usecase.SaveUserAccountUseCase
import usecase.SyncAllPeripheralsUseCase
import app.sync2.SyncViewModel

class AddUserAccountViewModel @Inject constructor(
  val getProfileUseCase: GetProfileUseCase,
  val saveUserAccountUseCase: SaveUserAccountUseCase,
  performSyncUseCase: PerformSyncUseCase,
  postMetadataUseCase: PostMetadataUseCase,
  syncAllPeripheralsUseCase: SyncAllPeripheralsUseCase
) : SyncViewModel(performSyncUseCase, syncAllPeripheralsUseCase, postMetadataUseCase) {
  var disposable: RxDisposable? = null
  val accountSaved = MutableLiveData<Boolean>()

  override fun onCleared() {
    // Read into a local so the null check and the dispose call see the same value.
    val disposable = this.disposable
    if (disposable != null) {
      RxDisposals.dispose(disposable)
    }
  }
}
