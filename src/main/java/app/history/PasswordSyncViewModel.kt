/*
 * Backs a password-history screen. fetchPassHistory loads a login's history into itemsLiveData,
 * and restorePassword writes a chosen old password back, then records and syncs the change. Both
 * run the fetch on the IO scheduler and deliver results on the main thread. Failures go to handler
 * classes that only log. Syncing, peripheral updates, metadata posting and backup go to the
 * SyncViewModel base through the injected use cases.
 */
package app.history

import app.model.Session
import app.sync3.PeerSyncCoordinator as PerformSyncUseCase2Impl
import app.sync2.SyncViewModel
import app.sync4.PeripheralLoader2 as ContinuousBackupUseCase2Impl
import app.sync4.UserAccountRepositoryHolder as FetchUserAccountUseCase2Impl
import app.sync4.PasswordSecurityReporter as PostMetadataUseCase2Impl
import app.sync4.VaultExporter as SyncAllPeripheralsUseCase2Impl
import app.sync4.UserAccountUpdater as UpdateUserAccountUseCase2Impl
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

class PasswordSyncViewModel @Inject constructor(
    val updateUserAccountUseCase: UpdateUserAccountUseCase2Impl,
    val fetchUserAccountUseCase: FetchUserAccountUseCase2Impl,
    performSyncUseCase: PerformSyncUseCase2Impl,
    syncAllPeripheralsUseCase: SyncAllPeripheralsUseCase2Impl,
    postMetadataUseCase: PostMetadataUseCase2Impl,
    continuousBackupUseCase: ContinuousBackupUseCase2Impl
) : SyncViewModel(
    performSyncUseCase = performSyncUseCase,
    syncAllPeripheralsUseCase = syncAllPeripheralsUseCase,
    postMetadataUseCase = postMetadataUseCase,
    continuousBackupUseCase = continuousBackupUseCase
) {
    val isBusy = MutableLiveData<Boolean>()
    val itemsLiveData = MutableLiveData<List<Session>>()

    /**
     * Holds the subscription from the most recent fetchPassHistory call, and onCleared disposes
     * it.
     */
    var syncDisposable: Disposable? = null

    var backupDisposable: Disposable? = null

    override fun onCleared() {
        syncDisposable?.let {
            it.dispose()
        }
        backupDisposable?.let {
            it.dispose()
        }
    }

    /** Loads the login's password history into [itemsLiveData]. */
    fun fetchPassHistory(uuid: String) {
        // setValue can be used in the success lambda because observeOn delivers results on the
        // main thread.
        syncDisposable = fetchUserAccountUseCase.performFetch(uuid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ itemsLiveData.setValue(it.getOrCreateMembers()) }, FetchPassHistoryErrorHandler<Any>(this))
    }

    /**
     * Saves [password] as the login's password again (CredentialMapper), then posts its metadata and
     * syncs it (ItemSaver). Not held for onCleared: the screen closes as soon as the entry is tapped.
     */
    fun restorePassword(uuid: String, password: String?) {
        // The start time goes to ItemSaver, which passes it to performSync.
        val startTime = System.currentTimeMillis()
        // flatMap runs the update only after the fetch succeeds, and ItemSaver runs only once the
        // update's Single succeeds. An error in either step goes to RestorePasswordErrorHandler
        // instead. A null password is sent as an empty string.
        fetchUserAccountUseCase.performFetch(uuid)
            .flatMap(CredentialMapper<Any, Any>(this, uuid, password ?: ""))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ItemSaver<Any>(this, startTime, uuid), RestorePasswordErrorHandler<Any>(this))
    }
}
