package app.device.registration

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.presenter.AppPresenter
import app.socket.SocketClient
import app.preferences.UserPreferences
import app.sync.tasks.DatabaseModel
import app.sync.tasks.ItemScopeRepository
import app.sync3.PeerSyncCoordinator
import javax.inject.Inject

/**
 * Holds the collaborators that the registration handlers reach through, plus the LiveData the
 * screen observes for errors and loading.
 */
class DeviceRegistrationViewModel @Inject constructor(
    val socket: SocketClient,
    val preferencesManager: UserPreferences,
    val databaseModel: DatabaseModel,
    val intermediateDatabaseModel: ItemScopeRepository,
    val mykiPresenter: AppPresenter,
    val performSyncUseCase: PeerSyncCoordinator
) : ViewModel() {

    /**
     * Nullable; it is passed to gb.a_2.c only if it was set before the ViewModel is cleared.
     */
    var subscription: jb.b_2? = null
    val errors = MutableLiveData<Throwable>()
    val loading = MutableLiveData<Boolean>()

    override fun onCleared() {
        subscription?.let { gb.a_2.c(it) }
    }
}
