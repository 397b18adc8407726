package app.device.registration

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.valrifen.presenter.VaultPresenter
import app.socket.SocketClient
import app.preferences.UserPreferences
import app.sync.tasks.DatabaseModel
import app.sync.tasks.ItemScopeRepository
import app.sync3.PeerSyncCoordinator
import javax.inject.Inject
import app.model.OperationScope
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.json.JSONObject

/**
 * Holds the collaborators that the registration handlers reach through, plus the LiveData the
 * screen observes for errors and loading.
 */
class DeviceRegistrationViewModel @Inject constructor(
    val socket: SocketClient,
    val preferencesManager: UserPreferences,
    val databaseModel: DatabaseModel,
    val intermediateDatabaseModel: ItemScopeRepository,
    val mykiPresenter: VaultPresenter,
    val performSyncUseCase: PeerSyncCoordinator
) : ViewModel() {

    /**
     * Nullable; it is disposed only if it was set before the ViewModel is cleared.
     */
    var subscription: Disposable? = null
    val errors = MutableLiveData<Throwable>()
    val loading = MutableLiveData<Boolean>()

    /**
     * Saves the scanned device with [name] under the account's personal scope and registers it
     * with the server (registerDevice), which hands it the account.
     */
    fun addDevice(publicKey: String?, deviceDetails: JSONObject?, name: String) {
        val scope = OperationScope(preferencesManager.userUuid, "PERSONAL")
        // The server's reply to the registration below (PortalItemResponseHandler).
        socket.once("registerDevice") { args -> PortalItemResponseHandler(this, deviceDetails!!, scope).invoke(args) }
        subscription = Completable.create(DeviceRegistrar(this, publicKey, deviceDetails!!, name, scope))
            .subscribeOn(Schedulers.io())
            .subscribe({}, { errors.postValue(it) })
    }

    override fun onCleared() {
        subscription?.dispose()
    }
}
