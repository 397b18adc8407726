package app.editdevice

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import org.greenrobot.eventbus.EventBus
import app.model.Device
import app.valrifen.presenter.MykiPresenter
import app.sync3.PeerSyncCoordinator
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject

class EditDeviceViewModel @Inject constructor(
    val model: DeviceRepository,
    val mykiPresenter: MykiPresenter,
    val performSyncUseCase: PeerSyncCoordinator,
    @Suppress("UNUSED_PARAMETER") eventBus: EventBus
) : ViewModel() {
    /**
     * Each subscription is held here so onCleared can dispose it. Overwriting one without
     * disposing leaves the old one running.
     */
    var syncDisposable: Disposable? = null
    var deviceDisposable: Disposable? = null
    var disconnectDisposable: Disposable? = null
    var eventDisposable: Disposable? = null
    /** Not disposed in onCleared: the editor closes at once, and the save and its sync go on after it. */
    @JvmField var saveDisposable: Disposable? = null

    val deviceLiveData: MutableLiveData<Device> = MutableLiveData()
    val errorLiveData: MutableLiveData<Throwable> = MutableLiveData()
    val isLoading: MutableLiveData<Boolean> = MutableLiveData()
    val isConnected: MutableLiveData<Boolean> = MutableLiveData()
    val deviceUpdated: MutableLiveData<Boolean> = MutableLiveData()
    /** After a removal: whether the removed device was this one. */
    val isCurrentDevice: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Stops pending work once the fragment's scope ends, so no results are posted to a finished
     * screen.
     */
    override fun onCleared() {
        deviceDisposable?.dispose()
        disconnectDisposable?.dispose()
        syncDisposable?.dispose()
        eventDisposable?.dispose()
    }
}
