package app.devices2

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.AppLogger
import app.core.util.LogTags
import app.model.Device
import app.model.ItemRecord
import app.network2.SyncApi
import app.socket.SocketClient
import app.sync.ScanRequestFactory
import mainthread.AndroidSchedulers
import db.CompositeDisposable
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject
import jb.ConsumerSingleObserver
import ob.SingleObserveOn
import org.json.JSONObject
import yb.Schedulers

class DevicesViewModel @Inject constructor(
    val devicesModel: PairingDependencies,
    val socket: SocketClient,
    val eventBus: EventBus,
    val apiService: SyncApi,
    val addUserDeviceUseCase: ScanRequestFactory
) : ViewModel() {

    val errorMessage = MutableLiveData<String>()
    val loading = MutableLiveData<Boolean>()
    val connected = MutableLiveData<Boolean>()
    val userDeviceResult = MutableLiveData<JSONObject?>()
    val userId: String = devicesModel.preferencesManager.getDeviceUuid()

    init {
        devicesModel.preferencesManager.getUserUuid()
    }

    val devicesLiveData: MutableLiveData<List<Device>?> = MutableLiveData()
    val peripheralsLiveData: MutableLiveData<List<ItemRecord>?> = MutableLiveData()
    val disconnectedDevicesLiveData: MutableLiveData<List<Device>?> = MutableLiveData()
    val disposables = CompositeDisposable()
    var lastQuery = ""

    /**
     * Runs after the fields above are initialised, so the listener never receives this with null
     * LiveData or disposables.
     */
    init {
        // Whatever is registered under "connection.do" is removed before this instance's listener
        // is added.
        socket.listeners.remove("connection.do")
        val listener = ConnectionDataListener(this)
        socket.listeners.add("connection.do", listener)
    }

    override fun onCleared() {
        disposables.e()
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this)
        }
    }

    /**
     * Expects a URI with query parameters uuid, rid, pk, os and platform; absent ones become empty
     * strings.
     */
    fun addUserDevice(str: String) {
        AppLogger.logDebug("${LogTags.tag(this)}::onAddUserDevice reached")

        // Keeps '+' from being read as a space when the query is decoded
        val decodedStr = str.replace("+", "%2B")
        // With the replacement, pk=a+b reads back as "a+b" rather than "a b".
        val parsedUri = Uri.parse(decodedStr)

        val uuid = parsedUri.getQueryParameter("uuid") ?: ""
        val rid = parsedUri.getQueryParameter("rid") ?: ""
        val pk = parsedUri.getQueryParameter("pk") ?: ""
        val os = parsedUri.getQueryParameter("os") ?: ""
        val platform: String = parsedUri.getQueryParameter("platform") ?: ""
        // The argument order differs from the parsing order: os and platform come before pk.
        val scanRequest = SingleObserveOn(
            addUserDeviceUseCase.createScanRequest(uuid, rid, os, platform, pk)
                .f(Schedulers.b),
            AndroidSchedulers.mainThread()
        )
        // Success publishes the JSON to userDeviceResult; errors are only logged.
        val observer = ConsumerSingleObserver<JSONObject>(
            {
                AppLogger.logDebug("${LogTags.tag(this)}::onAddUserDevice success")
                userDeviceResult.j(it)
            },
            {
                AppLogger.logException(
                    "${LogTags.tag(this)}::onAddUserDevice error",
                    it
                )
            })
        scanRequest.subscribe(observer)
        disposables.c(observer)
    }
}
