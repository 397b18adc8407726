package app.history

import app.model.Session
import app.sync.PerformSyncUseCase2Impl
import app.sync2.SyncViewModel
import app.usecase.ContinuousBackupUseCase2Impl
import app.usecase.FetchUserAccountUseCase2Impl
import app.usecase.PostMetadataUseCase2Impl
import app.usecase.SyncAllPeripheralsUseCase2Impl
import app.usecase.UpdateUserAccountUseCase2Impl
import androidx.lifecycle.u_2
import helpers.Disposables
import disposables.Disposable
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
    /**
     * Both streams belong to this view model and are exposed for observers.
     */
    val isBusy = u_2<Boolean>()
    val itemsLiveData = u_2<List<Session>>()

    /**
     * Both subscriptions are held so that onCleared can dispose them.
     */
    var syncDisposable: Disposable? = null

    var backupDisposable: Disposable? = null

    /**
     * Disposes whichever subscriptions are set when the view model is cleared. Either one may
     * still be null.
     */
    override fun onCleared() {
        syncDisposable?.let {
            Disposables.dispose(it)
        }
        backupDisposable?.let {
            Disposables.dispose(it)
        }
    }
}
