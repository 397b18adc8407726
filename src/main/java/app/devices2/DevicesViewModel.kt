/*
 * Holds the devices screen state as LiveData and adds scanned device links to the user.
 * Constructing it puts a listener bound to this instance under "connection.do" on the socket.
 * onCleared disposes every subscription in disposables, including those added by other classes in
 * this package, removes that listener and unregisters from the event bus. Results arrive through
 * setValue, so they are delivered on the main thread.
 */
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
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject
import upload.UploadInfo
import org.json.JSONObject
import io.reactivex.rxjava3.schedulers.Schedulers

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
    /**
     * Holds the preferences' deviceUuid, not userUuid; currentUserUuid returns this value.
     */
    val userId: String = devicesModel.preferencesManager.deviceUuid

    init {
        devicesModel.preferencesManager.userUuid
    }

    val devicesLiveData: MutableLiveData<List<Device>?> = MutableLiveData()
    val peripheralsLiveData: MutableLiveData<List<ItemRecord>?> = MutableLiveData()
    val disconnectedDevicesLiveData: MutableLiveData<List<Device>?> = MutableLiveData()
    /**
     * LoadDisconnectedDevicesCallback and PeripheralSyncConsumer add their observers here too, so
     * onCleared stops them as well.
     */
    val disposables = CompositeDisposable()

    // The members the devices screen reads under its own names.
    val currentUserUuid: String? get() = userId
    val repository: PairingDependencies get() = devicesModel
    val api: SyncApi get() = apiService
    val devices get() = devicesLiveData
    val disconnectedDevices get() = disconnectedDevicesLiveData
    val peripherals = MutableLiveData<String>()
    val scannedDevice = MutableLiveData<Any>()
    val socketState = MutableLiveData<String>()
    val currentAccount = MutableLiveData<Any>()
    val currentDevice = MutableLiveData<Device>()
    val userFetch = MutableLiveData<String>()
    val deviceProfile = MutableLiveData<UploadInfo?>()
    var authHash: String? = null
    var lastQuery = ""

    /**
     * Runs after every property above is set, since Kotlin runs initializers in declaration order.
     * Any listener already under the key is removed before this one is added.
     */
    init {
        socket.listeners.remove("connection.do")
        val listener = ConnectionDataListener(this)
        socket.listeners.add("connection.do", listener)
    }

    override fun onCleared() {
        disposables.clear()
        socket.listeners.remove("connection.do")
        // Guarded so an instance that was never registered with the event bus is not unregistered.
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this)
        }
    }

    /** A scanned device link, added as [addUserDevice] adds it. */
    fun onDeviceLinkScanned(link: String) = addUserDevice(link)

    fun addUserDevice(link: String) {
        AppLogger.logDebug("${LogTags.tag(this)}::onAddUserDevice reached")

        // Keeps '+' from being read as a space when the query is decoded
        val escapedLink = link.replace("+", "%2B")
        // For example "pk=ab+cd" becomes "pk=ab%2Bcd", which getQueryParameter decodes back to
        // "ab+cd".
        val parsedUri = Uri.parse(escapedLink)

        // A missing parameter yields an empty string. createScanRequest takes pk last, after os
        // and platform.
        val uuid = parsedUri.getQueryParameter("uuid") ?: ""
        val rid = parsedUri.getQueryParameter("rid") ?: ""
        val pk = parsedUri.getQueryParameter("pk") ?: ""
        val os = parsedUri.getQueryParameter("os") ?: ""
        val platform: String = parsedUri.getQueryParameter("platform") ?: ""
        // The request runs on the io scheduler, and its result is observed on the main thread, as
        // setValue needs.
        val scanRequest = addUserDeviceUseCase.createScanRequest(uuid, rid, os, platform, pk)
                .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val observer = scanRequest.subscribe(
            {
                AppLogger.logDebug("${LogTags.tag(this)}::onAddUserDevice success")
                userDeviceResult.setValue(it as JSONObject)
            },
            {
                // An error is only logged, so userDeviceResult keeps its last value.
                AppLogger.logException(
                    "${LogTags.tag(this)}::onAddUserDevice error",
                    it
                )
            })
        // Added so onCleared disposes a request still in flight.
        disposables.add(observer)
    }
}
