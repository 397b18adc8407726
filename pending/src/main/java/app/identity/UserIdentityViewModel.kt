package app.identity

import io.reactivex.rxjava3.core.Single

import androidx.lifecycle.MutableLiveData
import accounts.AccountsUpdateConsumer
import app.common.AppLogger
import app.core.util.LogTags
import app.disposal.DisposalHelper
import app.model.Company
import app.observers.ConsumerObserver
import app.valrifen.presenter.UnsubscribeOperation
import app.schedulers.WorkSchedulers
import app.single.ObservedResult
import app.sync2.SyncViewModel
import app.sync3.PeerSyncCoordinator
import app.sync4.IdentitiesRepositoryBinder
import app.sync4.PasswordSecurityReporter
import app.sync4.UserIdentitiesRepositoryHolder
import app.sync4.UserIdentityUpdater
import app.sync4.VaultExporter
import javax.inject.Inject
import mainthread.MainThreadSchedulers

class UserIdentityViewModel @Inject constructor(
  val fetchUserIdentityUseCase: IdentitiesRepositoryBinder,
  val updateUserIdentityUseCase: UserIdentitiesRepositoryHolder,
  performSyncUseCase: PeerSyncCoordinator,
  syncAllPeripheralsUseCase: VaultExporter,
  postMetadataUseCase: PasswordSecurityReporter
) : SyncViewModel(performSyncUseCase, syncAllPeripheralsUseCase, postMetadataUseCase) {

  var fetchDisposable: ConsumerObserver<*>? = null
  var updateDisposable: ConsumerObserver<*>? = null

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

    // Read before the request starts, so the success path receives the request time.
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
    // The operation runs on the background scheduler, and results are delivered on the main thread
    // where the consumers post to LiveData.
    val result = ObservedResult(
      Single.create(operation).subscribeOn(WorkSchedulers.background),
      MainThreadSchedulers.get()
    )
    // The success consumer receives the sent values so it can compare them with the returned
    // Company. title is passed as its extraInfo. Failures go to AccountsUpdateConsumer.
    val observer = ConsumerObserver(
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
      AccountsUpdateConsumer(this, 2)
    )
    result.subscribe(observer)
    // Only the most recent update is held. It is the one disposed in onCleared.
    updateDisposable = observer
  }

  fun fetchUserIdentity(uuid: String) {
    val result = ObservedResult(
      Single.create(UnsubscribeOperation(fetchUserIdentityUseCase, uuid))
        .subscribeOn(WorkSchedulers.background),
      MainThreadSchedulers.get()
    )
    val observer = ConsumerObserver(
      IdentityLoadedConsumer<Any>(this),
      IdentityErrorConsumer<Throwable>(this)
    )
    result.subscribe(observer)
    // Only the most recent fetch is held, the same as for updates.
    fetchDisposable = observer
  }

  /**
   * Disposing both pending requests stops their consumers from posting after the ViewModel is
   * cleared.
   */
  override fun onCleared() {
    updateDisposable?.let { DisposalHelper.dispose(it) }
    fetchDisposable?.let { DisposalHelper.dispose(it) }
  }
}
