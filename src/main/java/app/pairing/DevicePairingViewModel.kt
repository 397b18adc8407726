/*
 * Drives device pairing from a scanned QR string, a device link or a typed token. Device links and
 * token replies go through addUserDevice to addUserDeviceUseCase, and other scans go to
 * addDeviceUseCase. Both run on the io scheduler and deliver results on the main thread to
 * consumer classes that post PairingEvents into resultLiveData. parseToken registers socket
 * handlers before emitting connection.init, and the decrypted connection.do reply is fed to
 * addUserDevice. Subscriptions stay in compositeDisposable until onCleared.
 */
package app.pairing

import io.reactivex.rxjava3.core.Single

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.AppLogger
import app.core.util.LogTags
import org.greenrobot.eventbus.EventBus
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.model.PeripheralRepository
import app.preferences.UserPreferences
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import listeners.ListenerTag
import app.socket.SocketClient
import listeners.SocketHolder
import app.state.StateValue
import app.sync.QrScanCallback
import app.sync.ScanRequestFactory
import app.sync.SyncCoordinator
import javax.inject.Inject
import android.util.Base64
import app.security.HybridCrypto
import com.google.common.hash.Hashing
import java.nio.charset.StandardCharsets
import org.json.JSONObject

class DevicePairingViewModel @Inject constructor(
    val socket: SocketClient,
    val listenConnectionDo: ListenerTag,
    val listenEventConnectionInitCallBack: SocketHolder,
    val addUserDeviceUseCase: ScanRequestFactory,
    val addDeviceUseCase: SyncCoordinator,
    val peripheralRepository: PeripheralRepository,
    val preferencesManager: UserPreferences,
    val eventBus: EventBus
    ): ViewModel() {

    val compositeDisposable = CompositeDisposable()
    /**
     * Single stream of pairing events for the UI, each wrapped in StateValue. This class and the
     * consumer classes both write to it.
     */
    val resultLiveData: MutableLiveData<StateValue<PairingEvent>> = MutableLiveData()
    /**
     * Equals 86,400,000 ms, which fits in an Int. parseToken divides epoch time by it, so the
     * connection id changes with each whole day number.
     */
    val dayInMillis = 24 * 60 * 60 * 1000
    /**
     * Last link decrypted from a connection.do reply, stored before it is passed to addUserDevice.
     */
    var pendingResult: String? = null

    fun handleScanResult(result: String) {

        val qrData = result.trim()
        // Device links skip the loading and split steps here, because addUserDevice posts its own
        // loading state.
        if (qrData.startsWith("vaultapp://device")) {
            addUserDevice(result)
            return
        }

        AppLogger.logDebug("${LogTags.tagOf(this)}::onAddPeripheral reached")

        resultLiveData.setValue(StateValue(PairingEvent.ShowLoading(true)))
        val viewData = arrayOf("#")
        // Splits on '#': "a#b#c" gives [a, b, c], and text without '#' gives a one-element list.
        val scanData = result.split(*viewData)

        val scanCallback = QrScanCallback(scanData, addDeviceUseCase)
        // Work runs on the io scheduler and the consumers run on the main thread, which is where
        // they call setValue on resultLiveData.
        val observable = Single.create(scanCallback).subscribeOn(Schedulers.io())
        val call = observable.observeOn(AndroidSchedulers.mainThread())
        val success = AddPeripheralSuccessConsumer(this)
        val error = AddPeripheralErrorConsumer(this)
        val disposable = call.subscribe(success, error)
        compositeDisposable.add(disposable)
    }

    fun addUserDevice(s: String?) {
        AppLogger.logDebug("${LogTags.tagOf(this)}::onAddUserDevice reached")
        // postValue can be called from any thread, and this method is also entered from the
        // connection.do socket handler.
        resultLiveData.postValue(StateValue(PairingEvent.ShowLoading(true)))
        var qrData: String? = s
        // Keep '+' from being decoded as a space when the query is parsed
        qrData = qrData?.replace("+", "%2B")

        // For example, pk=a+b reads back as a+b rather than "a b". Any absent parameter becomes an
        // empty string.
        val uri = Uri.parse(qrData)
        val uuidDeviceValue = uri.getQueryParameter("uuid") ?: ""
        val registrationIdValue = uri.getQueryParameter("rid") ?: ""
        val versionValue = uri.getQueryParameter("os") ?: ""
        val nameValue = uri.getQueryParameter("platform") ?: ""
        val publicKey = uri.getQueryParameter("pk") ?: ""
        val useCase = addUserDeviceUseCase
        val observable = useCase.createScanRequest(
            uuidDeviceValue,
            registrationIdValue,
            versionValue,
            nameValue,
            publicKey
        ).subscribeOn(Schedulers.io())
        val call = observable.observeOn(AndroidSchedulers.mainThread())
        val success = AddUserDeviceSuccessConsumer(this)
        val error = AddUserDeviceErrorConsumer(this)
        val disposable = call.subscribe(success, error)
        compositeDisposable.add(disposable)
    }

    /**
     * A typed pairing token: the device showing it waits under the token's connection id (the
     * token with the day number); it answers connection.init with its pairing link encrypted to
     * this device's key (connection.do), which is then added like a scanned link.
     */
    fun parseToken(token: String) {
        // SHA-256 hex of the token, a '-' and the day number. The same token gives a different id
        // once the day number changes.
        val connectionId = Hashing.sha256().hashString(
            token + "-" + (System.currentTimeMillis() / dayInMillis).toInt().toString(), StandardCharsets.UTF_8
        ).toString()
        val initSocket = listenEventConnectionInitCallBack.socketClient
        // Each event is cleared with off before once registers a new handler, so repeated calls do
        // not stack handlers. Both handlers are set before the emit, so an early reply is not
        // missed.
        initSocket.off("connection.init.cb")
        // Only a status other than success, compared ignoring case, is acted on, by passing
        // errorMessage to ErrorCallback.
        initSocket.once("connection.init.cb") { args ->
            val reply = args[0] as JSONObject
            if (!reply.optString("status").equals("success", true)) {
                ErrorCallback(this)(reply.optString("errorMessage"))
            }
        }
        val doSocket = listenConnectionDo.socketClient
        doSocket.off("connection.do")
        // The reply's data string is decrypted with HybridCrypto and then handled exactly like a
        // scanned device link.
        doSocket.once("connection.do") { args ->
            pendingResult = HybridCrypto.decryptFromPeer((args[0] as JSONObject).optString("data"))
            addUserDevice(pendingResult)
        }
        // The payload pairs the connection id with this device's uuid and its Base64 public key,
        // encoded without line wraps.
        val device = JSONObject()
        device.put("uuid", preferencesManager.deviceUuid)
        device.put("publicKey", Base64.encodeToString(HybridCrypto.getPublicKey().encoded, Base64.NO_WRAP))
        socket.emit(JSONObject().put("code", connectionId).put("device", device), "connection.init")
    }

    override fun onCleared() {
        // Disposing stops pending subscriptions, so no consumer writes to resultLiveData after the
        // view model is cleared.
        compositeDisposable.dispose()
        super.onCleared()
    }
}
