/*
 * Holds the peripheral screen's state across view recreation: the loaded record and errors as
 * LiveData, plus the Rx subscriptions that the fragment and its listeners start.
 */
package app.peripheral

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model.ItemRecord
import app.socket.SocketClient
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject

class PeripheralViewModel @Inject constructor(
    val peripheralInfoModel: PeripheralInfoModel,
    val socket: SocketClient,
    eventBus: org.greenrobot.eventbus.EventBus
) : ViewModel() {

    var loadSubscription: Disposable? = null
    var pendingSubscription: Disposable? = null
    var connectSubscription: Disposable? = null
    var nicknameSubscription: Disposable? = null

    /** The store the rename writes to. */
    val repository: PeripheralInfoModel get() = peripheralInfoModel

    val errors = MutableLiveData<Throwable>()
    val peripheral = MutableLiveData<ItemRecord>()

    /**
     * Called when the owner is finished for good; the ?. calls skip any subscription that was
     * never started.
     */
    override fun onCleared() {
        loadSubscription?.dispose()
        pendingSubscription?.dispose()
        connectSubscription?.dispose()
        nicknameSubscription?.dispose()
    }

}
