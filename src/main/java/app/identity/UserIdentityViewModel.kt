/*
 * Loads and updates one user identity on the IO scheduler and delivers the results on the main
 * thread through two LiveData values. fetchUserIdentity puts the loaded Company into
 * userIdentityLiveData. updateUserIdentity runs a UserIdentityUpdater as a Single and, on success,
 * hands off to UpdateIdentitySuccessConsumer. That consumer records metadata and syncs through the
 * inherited SyncViewModel helpers. Both subscriptions are kept so onCleared can dispose them.
 */
package app.identity

import io.reactivex.rxjava3.core.Single

import androidx.lifecycle.MutableLiveData
import app.common.AppLogger
import app.core.util.LogTags
import io.reactivex.rxjava3.disposables.Disposable
import app.model.Company
import io.reactivex.rxjava3.schedulers.Schedulers
import app.sync2.SyncViewModel
import app.sync3.PeerSyncCoordinator
import app.sync4.IdentitiesRepositoryBinder
import app.sync4.PasswordSecurityReporter
import app.sync4.UserIdentitiesRepositoryHolder
import app.sync4.UserIdentityUpdater
import app.sync4.VaultExporter
import javax.inject.Inject
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class UserIdentityViewModel @Inject constructor(
  val fetchUserIdentityUseCase: IdentitiesRepositoryBinder,
  val updateUserIdentityUseCase: UserIdentitiesRepositoryHolder,
  performSyncUseCase: PeerSyncCoordinator,
  syncAllPeripheralsUseCase: VaultExporter,
  postMetadataUseCase: PasswordSecurityReporter
) : SyncViewModel(performSyncUseCase, syncAllPeripheralsUseCase, postMetadataUseCase) {

  /**
   * Each call overwrites its field with the new subscription; an earlier one stays active until it
   * completes.
   */
  var fetchDisposable: Disposable? = null
  var updateDisposable: Disposable? = null

  val userIdentityLiveData = MutableLiveData<Company>()
  val updateResultLiveData = MutableLiveData<Boolean>()

  fun updateUserIdentity(
    uuid: String,
    nickname: String,
    jobTitle: String,
    firstName: String,
    middleName: String,
    lastName: String,
    gender: String,
    email: String,
    phoneNumber: String,
    addressLine1: String,
    addressLine2: String,
    zipCode: String,
    city: String,
    title: String,
    additionalInfo: String
  ) {
    AppLogger.logDebug("${LogTags.tag(this)}::updateUserIdentity reached")

    // Captured before the request is built; the success consumer later passes it to performSync as
    // the update time.
    val currentTime = System.currentTimeMillis()
    val operation = UserIdentityUpdater(
      updateUserIdentityUseCase,
      uuid,
      nickname,
      jobTitle,
      firstName,
      middleName,
      lastName,
      gender,
      email,
      phoneNumber,
      addressLine1,
      addressLine2,
      zipCode,
      city,
      title,
      additionalInfo
    )
    // Single.create runs the updater when subscribed. subscribeOn moves that work to the IO pool,
    // and observeOn brings both callbacks back to the main thread, where setValue is allowed.
    val result = Single.create<Any>(operation).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    // The success consumer receives the sent values so it can compare them with the returned
    // Company. title is passed as its extraInfo. A failure is logged and posts false.
    val observer = result.subscribe(
      UpdateIdentitySuccessConsumer<Any>(
        this,
        jobTitle,
        firstName,
        middleName,
        lastName,
        gender,
        email,
        phoneNumber,
        addressLine1,
        addressLine2,
        zipCode,
        city,
        currentTime,
        uuid,
        nickname,
        title
      ),
      { e ->
        AppLogger.logException("${LogTags.tag(this)}::updateUserIdentity error", e)
        updateResultLiveData.value = false
      }
    )
    updateDisposable = observer
  }

  fun fetchUserIdentity(uuid: String) {
    // The use case's stream is likewise subscribed on IO and observed on the main thread.
    val result = fetchUserIdentityUseCase.execute(uuid)
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    val observer = result.subscribe(
      IdentityLoadedConsumer<Any>(this),
      IdentityErrorConsumer<Throwable>(this)
    )
    fetchDisposable = observer
  }

  /**
   * Disposing stops pending callbacks, so no LiveData is set after the view model is cleared.
   */
  override fun onCleared() {
    updateDisposable?.dispose()
    fetchDisposable?.dispose()
  }
}
