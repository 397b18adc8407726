/*
 * Runs a pairing screen on which this device shows a short code and a QR code, then waits over
 * sockets for another device of the account to confirm its registration. onVerificationCodeEnter
 * attaches the confirmation handler and calls startDeviceScan. That call announces the device with
 * the process-wide pairingSeed, builds a pairing URI, starts the connection handshake for it and
 * starts a 500 ms ticker. The ticker's CodeRefreshObserver redraws the QR code on each tick, and
 * every 240 ticks it builds a new URI and runs startConnection again, so the code changes every
 * two minutes. Screen changes go through uiState with postValue because ticks arrive on a
 * computation thread, and a reconnect event restarts the whole scan.
 */
package app.scantorestore

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import com.google.zxing.EncodeHintType
import com.google.common.hash.Hashing
import app.common.AppStorage
import app.common.AppLogger
import app.common.AppVersionProvider
import app.core.util.logTag
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.MutableLiveData
import auth.SocketPreferencesHolder
import auth.SyncDependencies
import auth.SocketHolder
import auth.SyncStorage
import auth.ConnectionInitCallback
import auth.ConnectionReadyCallback
import auth.ScannedDeviceCallback
import auth.RegistrationConfirmCallback
import app.socket.SocketClient
import app.restore.RestoreStateObserver
import app.restore.RestoreEventObserver
import event.ConnectionState
import app.preferences.UserPreferences
import app.security.HybridCrypto
import app.pairing.PairingUiState
import base.BaseViewModel
import app.state.StateValue
import app.random.SecureRandoms
import app.qr.QrCodeGenerator
import org.greenrobot.eventbus.Subscribe
import android.graphics.Bitmap
import android.net.Uri
import android.util.Base64
import java.nio.charset.StandardCharsets
import java.util.EnumMap
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONException
import org.json.JSONObject

class ScanToRestoreViewModel(
    savedStateHandle:SavedStateHandle,
    private val socket: SocketClient,
    val config: AppStorage,
    val deviceScanner: SyncDependencies,
    val connectionManager: SocketHolder,
    val scanDeviceService: SocketPreferencesHolder,
    val connectionService: SyncStorage
) : BaseViewModel() {

    private val args: ScanToRestoreAccountFragmentArgs

    /**
     * Both checks throw IllegalArgumentException, one for a missing "email" key and one for a key
     * holding null, so only a non-null string reaches args.
     */
    init {
        if (!savedStateHandle.contains("email")) {
            throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
        }
        val email = savedStateHandle.get<String>("email")
            ?: throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value")
        args = ScanToRestoreAccountFragmentArgs(email)
    }

    /**
     * Holds the QR ticker subscription. startDeviceScan adds each new ticker here and removes the
     * previous one.
     */
    override val disposables = CompositeDisposable()

    /**
     * Updated with postValue throughout, because updates also come from the ticker's computation
     * thread.
     */
    val uiState = MutableLiveData<StateValue<PairingUiState>>()

    /**
     * Used only as the divisor that turns the current time into a day number for connectionId.
     * 86,400,000 ms is 24 hours, so a time of 172,800,000 ms gives day 2, and connectionId then
     * hashes a string such as "3FA9C1-2".
     */
    private val codeRefreshIntervalMs = 86400000

    /**
     * The current ticker, kept so that a later startDeviceScan can take it out of disposables.
     */
    private var codeTicker: Disposable? = null

    fun startDeviceScan() {
        // The scan announcement goes out first, then the URI is built and its handshake started,
        // and only after that does the ticker begin drawing that URI.
        emitAndListenForDeviceScan()
        val uri = buildPairingUri(pairingSeed)
        startConnection(uri)
        // A margin of 0 draws the QR code without the quiet-zone border.
        val hints = EnumMap<EncodeHintType, Any>(
            EncodeHintType::class.java
        )
            .apply {
                this[EncodeHintType.MARGIN] = 0
            }
        // Each call gets a fresh counter, so every scan restarts the 240-tick cycle from zero.
        val codeRefresher = CodeRefreshObserver(
            qrCodeGenerator = QrCodeGenerator(),
            uri = uri,
            hints = hints,
            counter = AtomicInteger(),
            viewModel = this
        )
        // ticks every 500 ms
        val ticks = Observable.interval(500L, 500L, TimeUnit.MILLISECONDS, Schedulers.computation()).doOnNext(codeRefresher)
        // CompositeDisposable.remove also disposes, so the ticks from an earlier call stop before
        // the new ticker is added.
        codeTicker?.let { disposables.remove(it) }
        val observer = ticks.subscribe()
        codeTicker = observer
        disposables.add(observer)
    }

    /**
     * The event name for the scanned-device handler. The same name is used to drop the previous
     * handler before a new one is added.
     */
    private val socketId = "scannedDevice"

    /** listens and emits device scan */
    private fun emitAndListenForDeviceScan() {
        // The rid sent here is the same process-wide pairingSeed that buildPairingUri puts in the
        // URI.
        val seed = pairingSeed
        val callbackListener =DeviceScanListener(this)

        val scannedDeviceCallback = ScannedDeviceCallback(scanDeviceService, callbackListener)
        // Dropping the old handler first keeps a single ScannedDeviceCallback on the event when
        // the scan restarts after a reconnect.
        scanDeviceService.socketClient.off(socketId)
        scanDeviceService.socketClient.on(
            socketId,
            scannedDeviceCallback
        )

        val deviceScanData = JSONObject().apply {
            // A JSONException is only logged. The object is still emitted, carrying whatever
            // fields were put before the failure.
            try {
                put("uuid", scanDeviceService.preferences.getDeviceUuid())
                put("rid", seed)
            } catch (e:JSONException) {
                AppLogger.logException("${scanDeviceService.logTag()}::emitAndListenForDeviceScan JSONException", e)
            }
        }
        val event = "initiateDeviceRegistration"
        AppLogger.logOutgoing(
            "${scanDeviceService.logTag()} $event", null
        )
        // This is emitted once per startDeviceScan, and code renewals from the ticker do not send
        // it again.
        scanDeviceService.socketClient.emit(
            deviceScanData,
            event
        )
    }

    companion object {
        /**
         * There is one value per process, shared by every instance. nextInt(9000) gives 0 to 8999,
         * so the seed lies between 10000 and 18999 and stays fixed while the process lives.
         */
        @JvmField
        val pairingSeed:Int = 10000 + SecureRandoms.random.nextInt(9000)
    }

    fun buildPairingUri(pairingSeed:Int):String {
        val publicKey = Base64.encodeToString(
            HybridCrypto.getPublicKey().encoded,
            Base64.NO_WRAP
        )
        val uri = Uri.Builder()
            .scheme("vaultapp")
            .authority("device")
            .appendQueryParameter("uuid", config.preferences.getDeviceUuid())
            .appendQueryParameter("rid", pairingSeed.toString())
            .appendQueryParameter("pk", publicKey)
            .appendQueryParameter("os", UserPreferences.getAndroidVersion())
            .appendQueryParameter("platform", "Android")
        // Each call draws a new random seed between 1,000,000,000 and 1,899,999,999, which is
        // within Int range. Each renewal therefore gives a different URI, and so a different short
        // code, even though rid and the key stay the same.
        uri.appendQueryParameter(
            "seed",
            (1000000000 + SecureRandoms.random.nextInt(900000000)).toString()
        )
        return uri.build().toString()
    }

    /** Generate a scan code from a deep link URI */
    fun startConnection(uri: String) {

        // The short code is the first six hex digits of the URI's SHA-256, upper-cased with
        // Locale.ROOT so the letters come out the same in every locale. For example, a hash
        // starting 3fa9c1 is shown as 3FA9C1.
        val codeHash:String = Hashing.sha256().hashString(uri, StandardCharsets.UTF_8).toString()
        val shortCode:String = codeHash.substring(0, 6).uppercase(
            Locale.ROOT
        )

        uiState.postValue(StateValue(PairingUiState.Code(shortCode)))

        // connectionId hashes the short code with the current day number
        val connectionId:String = Hashing.sha256().hashString(
            shortCode + "-" + (System.currentTimeMillis() / codeRefreshIntervalMs.toLong()).toInt().toString(),
            StandardCharsets.UTF_8
        ).toString()

        val stateObserver = RestoreStateObserver(this, 2)
        val initSocket = connectionManager.socketClient
        // Calling off before on keeps a single connection.init handler. Without it, each
        // two-minute renewal would add another handler bound to an older URI.
        initSocket.ioSocket.off("connection.init")
        initSocket.ioSocket.on("connection.init", ConnectionInitCallback(connectionManager, uri, stateObserver))

        // A dropped socket is only shown on screen, where ConnectionChanged(true) means
        // disconnected as in onDeviceDisconnectedEvent. The ready message below is still emitted.
        if (!socket.ioSocket.connected()) {
            uiState.postValue(StateValue(PairingUiState.ConnectionChanged(true)))
            AppLogger.logWarning("${logTag()}::emitConnectionReady socket not connected")
        }

        val eventObserver = RestoreEventObserver(this, 1)
        val readyData = JSONObject()
        try {
            // The ready message carries connectionId, not the short code or the URI.
            readyData.put("code", connectionId)
            val device = JSONObject()
            device.put("uuid", connectionService.preferences.getDeviceUuid())
            device.put("os", "Android".lowercase(Locale.getDefault()))
            // Keeps the part of the version name before the first hyphen, so "4.2.0-beta" becomes
            // "4.2.0".
            val appVersion = AppVersionProvider.getVersionName(connectionService.config.context)
                .split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
            device.put("appVersion", appVersion)
            readyData.put("device", device)
        } catch (e:JSONException) {
            AppLogger.logException("${connectionService.logTag()}::emitConnectionReady JSONException", e)
        }
        val readyCallback = ConnectionReadyCallback(eventObserver, 0)
        val readySocket = connectionService.socketClient
        // The handler for the ready reply is replaced before the emit, so a reply to this emit
        // finds it in place.
        readySocket.off("connection.ready.cb")
        readySocket.on("connection.ready.cb", readyCallback)
        AppLogger.logOutgoing("connection.ready", null)
        readySocket.emit(readyData, "connection.ready")

    }

    /**
     * Runs on each interval tick. counter holds the number of ticks since the last renewal, and
     * uri is replaced on renewal so that later ticks draw the new code.
     */
    private class CodeRefreshObserver internal constructor(
        val counter: AtomicInteger,
        val qrCodeGenerator: QrCodeGenerator,
        var uri: String,
        val hints:EnumMap<EncodeHintType, Any>,
        val viewModel: ScanToRestoreViewModel
    ) : Consumer<Long> {
        // redraws the QR code on each tick; counts down and renews the code after 240 ticks
        override fun accept(entry:Long) {
            // The tick is counted before drawing, so the first tick reads 1 and the 240th starts a
            // renewal. If drawing throws, the tick still counts but the countdown checks are
            // skipped.
            counter.getAndIncrement()
            val code:Bitmap
            val counterValue:Int
            try {
                code = qrCodeGenerator.createQrCode(uri, hints)
                viewModel.uiState.postValue(StateValue(PairingUiState.QrCode(code)))
                counterValue = counter.get()
            } catch (e:Exception) {
                AppLogger.logException("${viewModel.logTag()}::loadAndDisplayCode Exception", e)
                return
            }
            try {
                // At 500 ms per tick, tick 234 leaves 6 ticks, or 3 s, before the renewal at 240,
                // and ticks 236 and 238 show 2 s and 1 s. These labels replace the short code in
                // the Code state.
                if (counterValue == 234)
                    viewModel.uiState.postValue(StateValue(PairingUiState.Code("3s")))

                if (counter.get() == 236)
                    viewModel.uiState.postValue(StateValue(PairingUiState.Code("2s")))

                if (counter.get() == 238)
                    viewModel.uiState.postValue(StateValue(PairingUiState.Code("1s")))

                if (counter.get() == 240) {
                    // During renewal the counter restarts and Code(null) blanks the code. A URI
                    // with a new seed is built and stored, and startConnection posts its short
                    // code and re-registers the socket handlers.
                    counter.set(0)
                    viewModel.uiState.postValue(StateValue(PairingUiState.Code(null)))
                    uri = viewModel.buildPairingUri(
                        pairingSeed
                    )
                    viewModel.startConnection(
                        uri = uri
                    )
                }
            } catch (e:Exception) {
                AppLogger.logException("${viewModel.logTag()}::loadAndDisplayCode Exception", e)
            }
        }
    }

    @Subscribe
    fun onDeviceDisconnectedEvent(event: ConnectionState) {
        // On reconnect the whole scan restarts: the device is announced again, a new URI is built
        // and the ticker is replaced.
        if (event.disconnected) {
            AppLogger.logDebug("${logTag()}::onDeviceDisconnectedEvent disconnected")
            uiState.postValue(StateValue(PairingUiState.ConnectionChanged(true)))
        } else {
            AppLogger.logDebug("${logTag()}::onDeviceDisconnectedEvent connected")
            uiState.postValue(StateValue(PairingUiState.ConnectionChanged(false)))
            startDeviceScan()
        }
    }


    // The screen's names for the parts above: the code refresher's subscriptions, the connection's,
    // and the screen state.
    val registrationWatcher: CompositeDisposable get() = disposables
    val connectionWatcher: CompositeDisposable get() = compositeDisposable
    val errorMessage: MutableLiveData<StateValue<PairingUiState>> get() = uiState

    /** Back on screen: reconnects the socket if it dropped meanwhile. */
    fun refresh() {
        socket.setAlive()
    }

    /**
     * Shows this device's pairing code and QR code and waits for an existing device of the account
     * [args] names to approve it (confirmDeviceRegistration), which brings the account here.
     */
    fun onVerificationCodeEnter() {
        val confirmSocket = connectionService.socketClient
        // Replacing the handler rather than adding one keeps a single confirmation handler, which
        // posts Registered when it fires, even if this method is called again.
        confirmSocket.off("confirmDeviceRegistration")
        confirmSocket.on("confirmDeviceRegistration", RegistrationConfirmCallback(deviceScanner, args.email) {
            uiState.postValue(StateValue(PairingUiState.Registered))
        })
        // The confirmation handler is attached before startDeviceScan emits anything.
        startDeviceScan()
    }
}
