package app.peripheral

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model.ItemRecord
import app.socket.SocketClient
import javax.inject.Inject

class PeripheralViewModel @Inject constructor(
    val peripheralInfoModel: PeripheralInfoModel,
    val socket: SocketClient,
    eventBus: org.greenrobot.eventbus.EventBus
) : ViewModel() {

    var loadSubscription: jb.c_2<*>? = null
    var pendingSubscription: jb.b_2? = null
    var connectSubscription: jb.b_2? = null

    /**
     * Holds the latest failure from either loading or connecting.
     */
    val errors = MutableLiveData<Throwable>()
    val peripheral = MutableLiveData<ItemRecord>()

    /**
     * Releases each stored subscription. A null one was never started.
     */
    override fun onCleared() {
        loadSubscription?.let { gb.a_2.c(it) }
        pendingSubscription?.let { gb.a_2.c(it) }
        connectSubscription?.let { gb.a_2.c(it) }
    }

}
