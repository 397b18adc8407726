/*
 * Shows the signed-in user's devices in a connected list, a disconnected list and a list of
 * peripherals, and starts pairing through the QR scanner. onCreate injects the fragment, gets
 * DevicesViewModel and routes each of its LiveData values either into an adapter or to a
 * navigation or socket step. onViewCreated then starts the loads, whose handlers are given the
 * view model: two Realm queries delivered to consumers on the main thread, and a signed HTTP
 * request for the user's devices. A scanned code comes back through onResult. Device links go to
 * the view model, and other codes start peripheral pairing over the view model's socket.
 */
package app.devices2

import android.os.Bundle
import android.os.CountDownTimer
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager

import base.BaseFragment
import base.ResultFragment

import co.valrifen.android.MykiApp
import co.valrifen.android.R
import co.valrifen.android.ui.main.MainActivity

import app.common.TextHelpers
import app.common.AppLogger as Logger
import common.ViewModelListener

import app.devices.ResultConsumer as DevicesConsumer

import app.security.AesCrypto as CryptoUtils
import app.security.HybridCrypto as KeyManager

import dagger.internal.Preconditions

import app.ui.layouts.FragmentDevicesBinding

import app.device.registration.AddDeviceFragment
import app.devices.ui.DeviceListAdapter
import app.editdevice.EditDeviceFragment
import app.devices.ui.PeripheralListAdapter


import errors.PeripheralsErrorConsumer
import app.devices2.LoadDevicesErrorHandler as DevicesErrorConsumer
import app.devices2.DeviceConsumer as PeripheralsConsumer
import app.devices2.LoadDisconnectedDevicesCallback as UserDevicesCallback

import com.google.common.hash.Hashing

import io.realm.Realm
import io.realm.Sort

import java.nio.charset.StandardCharsets
import java.util.Objects

import javax.inject.Inject

import kotlin.jvm.internal.FunctionAdapter

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import app.model.OperationScope as AccountOwner
import app.model.ItemRecord as Peripheral
import app.model.Device as UserDevice

import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver as CallbackObserver

import okhttp3.FormBody


import org.json.JSONException
import org.json.JSONObject


import app.peripheral.PeripheralFragment

import app.scan.CameraFragment as ScannerFragment

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Single

import upload.UploadInfo

import app.core.util.LogTags as Tags

class DevicesFragment : BaseFragment(), PairingView, ScannerFragment.ResultListener {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Set in onCreateView and read here and by ErrorSnackbarTimer; it stays null until the view is
     * inflated, so every use goes through ?.
     */
    var binding: FragmentDevicesBinding? = null
    var historyAdapter: PinEntryFragment? = null
    var connectedAdapter: DeviceListAdapter? = null
    var sectionAdapter: PeripheralListAdapter? = null
    var disconnectedAdapter: DeviceListAdapter? = null
    /**
     * ErrorSnackbarTimer cancels whatever timer is stored here when it finishes.
     */
    var snackbarTimer: CountDownTimer? = null
    class Placeholder

    lateinit var viewModel: DevicesViewModel

    /**
     * Opens the QR scanner with this fragment as its ResultListener, so the scanned text arrives
     * in onResult. Auto-lock is suppressed first, but only when the host is a MainActivity; any
     * other host skips that step through the as? cast. It is called from the buttons, the toolbar
     * menu and several view-model observers.
     */
    fun openScanner() {
        (activity as? MainActivity)?.suppressAutoLock = true

        val args = Bundle().apply { putInt("EXTRA_SCAN_TYPE", 4) }
        val scannerFragment = ScannerFragment()
        scannerFragment.arguments = args
        scannerFragment.listener = this

        pushFragment(scannerFragment, 0)
    }

    /**
     * Injection has to come first, because ViewModelProvider reads viewModelFactory, a lateinit
     * that throws until inject has set it. Observers are registered here against the fragment's
     * lifecycle rather than its view, so they are added once per fragment instance.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = requireContext()
        val appComponent = (context.applicationContext as MykiApp).appComponent
        val module = Placeholder()
        Preconditions.checkNotNull(module)
        appComponent.plus(module).inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory)[DevicesViewModel::class.java]

        sectionAdapter = PeripheralListAdapter(this)
        // Both device adapters are built only when a current user uuid exists; otherwise they stay
        // null and their lists get no adapter.
        viewModel.currentUserUuid?.let {
            connectedAdapter = DeviceListAdapter(it, this)

            disconnectedAdapter = DeviceListAdapter(it, this)
        }
        // Each LiveDataObserver casts the posted value to the type its handler takes, so a value
        // of another type fails with ClassCastException.
        viewModel.peripherals.observe(this, LiveDataObserver { openPeripheral(it as String) })
        viewModel.scannedDevice.observe(this, LiveDataObserver { hideLoading() })
        viewModel.socketState.observe(this, LiveDataObserver { showError(it as String) })
        viewModel.currentAccount.observe(this, LiveDataObserver { openScanner() })
        viewModel.currentDevice.observe(this, LiveDataObserver { showAccount(it as UserDevice) })
        viewModel.disconnectedDevices.observe(
            this,
            LiveDataObserver { this.disconnectedAdapter!!.updateOrAdd(it as List<UserDevice>) })

        // The devices query (ResultConsumer kind 1) feeds the connected list.
        viewModel.devices.observe(this, LiveDataObserver { connectedAdapter?.updateOrAdd(it as List<UserDevice>?) })
        // The peripherals query (DeviceConsumer) feeds the peripheral list the same way.
        viewModel.peripheralsLiveData.observe(this, LiveDataObserver { sectionAdapter?.differ?.submitList(it as List<Peripheral>?) })
        viewModel.userFetch.observe(this, LiveDataObserver { editDevice(it as String) })
        // A scanned device link's answer opens the add-device screen once, as on the pairing screen:
        // it is taken, so that the fragment rebuilt when the phone turns doesn't open it again.
        viewModel.userDeviceResult.observe(this, LiveDataObserver {
            // Clearing the value on the next line calls this observer again with null; this return
            // ends that nested call.
            val json = it as JSONObject? ?: return@LiveDataObserver null
            viewModel.userDeviceResult.value = null
            val addDeviceFragment = AddDeviceFragment()
            addDeviceFragment.arguments = Bundle().apply {
                // optString falls back to an empty string when the answer has no publicKey.
                putString("co.valrifen.android.publickey_arg", json.optString("publicKey", ""))
                putBoolean("co.valrifen.android.from_onboarding", false)
                putString("co.valrifen.android.device_details_arg", json.optJSONObject("device").toString())
            }
            pushFragment(addDeviceFragment, 0)
        })

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_devices, container, false)
        // The binding is kept in the field because onViewCreated and ErrorSnackbarTimer reach the
        // views through it.
        val binding = FragmentDevicesBinding.bind(view)
        this.binding = binding
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val repository = viewModel.repository
        // The query runs right here, inside use, and Single.just holds its finished result.
        // copyFromRealm detaches the rows so they remain readable after use closes the Realm, so
        // subscribeOn moves only the delivery, not the query.
        val devicesSingle = Realm.getInstance(repository.realmConfiguration).use { realm ->
            val userUuid = repository.preferencesManager.userUuid
            val query = realm.where(UserDevice::class.java)
            query.equalTo("user.uuid", userUuid)
            // The vault's devices are the connected ones: their rows show that state.
            Single.just(realm.copyFromRealm(query.findAll()).onEach { it.online = true })
        }
        val ioScheduler = Schedulers.io()
        Objects.requireNonNull(ioScheduler, "scheduler is null")
        val devicesStream =
            devicesSingle.subscribeOn(ioScheduler).observeOn(AndroidSchedulers.mainThread())
        val devicesObserver =
            CallbackObserver(DevicesConsumer(viewModel, 1), DevicesErrorConsumer(viewModel, 0))
        devicesStream.subscribe(devicesObserver)
        // Kept in the view model's disposables so the view model can dispose of the subscription.
        viewModel.disposables.add(devicesObserver)

        val peripheralsSingle = Realm.getInstance(viewModel.repository.realmConfiguration).use { realm ->
            val query = realm.where(Peripheral::class.java)
            // Only peripherals with a lastConnectedDate above 0 are listed, newest connection
            // first; e.g. dates 300, 0 and 500 give 500 then 300.
            query.greaterThan("lastConnectedDate", 0)
            query.sort("lastConnectedDate", Sort.DESCENDING)
            Single.just(realm.copyFromRealm(query.findAll()))
        }
        Objects.requireNonNull(ioScheduler, "scheduler is null")
        val peripheralsStream =
            peripheralsSingle.subscribeOn(ioScheduler).observeOn(AndroidSchedulers.mainThread())
        val peripheralsObserver =
            CallbackObserver(PeripheralsConsumer<Any>(viewModel), PeripheralsErrorConsumer(viewModel))
        peripheralsStream.subscribe(peripheralsObserver)
        viewModel.disposables.add(peripheralsObserver)

        Logger.info(Tags.tagOf(viewModel) + "::loadDisconnectedDevices")
        // The request carries an empty claims object, which buildSignedToken signs for the current
        // user under the action name getUserDevices. A null token sends nothing, and any exception
        // while building or enqueueing is only logged, so the rest of the view setup still runs.
        val params = JSONObject()
        try {
            val jwt = TextHelpers.buildSignedToken(viewModel.currentUserUuid, params, null, "getUserDevices")
            if (jwt != null) {
                val body = FormBody.Builder().add("jwt", jwt).build()
                // enqueue runs the call asynchronously; UserDevicesCallback is given the view
                // model to take the answer.
                viewModel.api.fetchUserDevices(body).enqueue(UserDevicesCallback(viewModel))
            }
        } catch (e: Exception) {
            Logger.error(Tags.tagOf(viewModel) + "::loadDisconnectedDevices", e)
        }

        // Every entry point to pairing, both buttons and any toolbar item, opens the same scanner.
        binding?.addNewButton?.setOnClickListener {
            openScanner()
        }
        binding?.connectButton?.setOnClickListener { openScanner() }
        binding?.connectButton?.setOnClickListener { openScanner() }

        binding?.devicesRecyclerView?.let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = connectedAdapter
        }

        binding?.devicelistRecyclerView?.let {
            it.layoutManager = LinearLayoutManager(requireContext())

            it.adapter = disconnectedAdapter

        }
        // Swipe-to-reveal is attached only to the disconnected list.
        val swipeCallback = SwipeToRevealCallback(this)
        val itemTouchHelper = ItemTouchHelper(swipeCallback)

        itemTouchHelper.attachToRecyclerView(binding?.devicelistRecyclerView)

        binding?.peripheralRecyclerView?.let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = sectionAdapter
        }

        binding?.toolbar?.let {
            it.inflateMenu(R.menu.devices_toolbar)
            // Returning true marks the menu click as handled.
            it.setOnMenuItemClickListener {
                openScanner()
                true
            }
        }

    }

    override fun onResult(result: String) {
        if (result.startsWith("vaultapp://device")) {
            viewModel.onDeviceLinkScanned(result)
        } else {
            Logger.info(Tags.tagOf(viewModel) + "::onAddPeripheral reached")
            // E.g. "abcdeK1#pw#u1#d1#x" gives password pw, user_uuid u1 and device_uuid d1; the
            // fifth part x is ignored.
            val codeArr = result.split("#").toTypedArray()

            if (codeArr.size > 3 && codeArr[0].length >= 5) {
                val kiStringWithPayload = codeArr[0]
                // Drops the first five characters, e.g. "abcdeK1" gives ki "K1". A first part
                // shorter than five characters is treated as an invalid code.
                val ki = kiStringWithPayload.substring(5)
                val password = codeArr[1]
                val user_uuid = codeArr[2]
                val device_uuid = codeArr[3]

                // The listener for the scanned reply is registered before the emit below, so a
                // fast reply is not missed; it receives all four parsed values.
                val listener = PeripheralScanListener(this.viewModel, device_uuid, ki, password, user_uuid)
                val socket = this.viewModel.socket
                socket.on("scanned", listener)

                // The verification is ki encrypted under a key made from user_uuid; the password
                // is not sent, only handed to the listener.
                val passwordSecretKey = CryptoUtils.toKey(user_uuid)

                KeyManager.getInstance()
                val verification = CryptoUtils.encryptString(
                    ki,
                    passwordSecretKey,
                    2,
                    2
                )

                val scanned = JSONObject()
                scanned.put("ki", ki)
                scanned.put("verification", verification)

                Logger.debug(Tags.tagOf(viewModel) + " scanned", null)
                socket.emit(scanned, "scanned")
            } else {
                // Fewer than four parts, or a too-short first part, are only logged; no message is sent.
                val error = Throwable("QR Code is invalid!")
                Logger.error(Tags.tagOf(viewModel) + "::onAddPeripheral error", error)
            }
        }
    }

    /**
     * Shows the peripheral screen for the given ki, passed as AUTH_KI; the peripherals observer
     * calls this with the posted value.
     */
    override fun openPeripheral(authKi: String) {
        val bundle = Bundle().apply {
            putString("AUTH_KI", authKi)
        }
        val statusFragment = PeripheralFragment()
        statusFragment.arguments = bundle
        pushFragment(statusFragment, 0)
    }

    /**
     * Despite its name, this reopens the scanner; the scannedDevice observer calls it.
     */
    override fun hideLoading() {
        openScanner()
    }

    /**
     * Called by the socketState observer with the posted string. When the socket is down it posts
     * SOCKET_DISCONNECTED. That post calls this method again through the observer, and the
     * inequality check stops it from repeating without end.
     */
    override fun showError(token: String) {
        if (!viewModel.socket.client.connected) {
            Logger.warn(Tags.tagOf(viewModel) + "::emitConnectionInfo socket NOT connected")
            if (token != "SOCKET_DISCONNECTED") viewModel.socketState.setValue("SOCKET_DISCONNECTED")
        } else {
            // When connected, the token is kept as authHash and only a hash of it is sent.
            viewModel.authHash = token
            // The code is salted with the number of days since the epoch.
            val code = token + "-" + (System.currentTimeMillis() / 86400000).toInt()
            // E.g. token abc at 1,700,000,000,000 ms gives day 19675, so "abc-19675" is hashed to
            // lowercase SHA-256 hex.
            val codeHash =
                Hashing.sha256().hashString(code, StandardCharsets.UTF_8).toString()
            val publicKeyBase64 =
                Base64.encodeToString(KeyManager.getPublicKey().encoded, Base64.NO_WRAP)
            val data = JSONObject()
            try {
                data.put("code", codeHash)
                val device = JSONObject()
                device.put("uuid", viewModel.currentUserUuid)
                device.put("publicKey", publicKeyBase64)
                data.put("device", device)
            } catch (e: JSONException) {
                Logger.error(Tags.tagOf(viewModel) + "::emitConnectionInit JSONException", e)
            }
            // The callback for connection.init is registered before the emit, so its reply reaches
            // the view model listener.
            viewModel.socket.on("connection.init.cb", ViewModelListener(viewModel, 3))
            Logger.debug(Tags.tagOf(viewModel) + " connection.init", null)
            viewModel.socket.emit(data, "connection.init")
        }
    }

    /**
     * Called by the currentDevice observer. With unsaved changes, it posts an UploadInfo built
     * from the device's push token, or null when the device has none. It then removes the device
     * from the disconnected list by equality and resubmits that list. Without unsaved changes it
     * shows a ResultFragment instead.
     */
    override fun showAccount(device: UserDevice) {
        if (hasUnsavedChanges()) {
            val list = disconnectedAdapter?.getDevices()
            val owner = AccountOwner(viewModel.currentUserUuid, "PERSONAL")
            val upload_info: UploadInfo? = device.pushToken?.let {
                UploadInfo(it, owner, true)
            }
            viewModel.deviceProfile.setValue(upload_info)
            list?.remove(device)
            list?.let { disconnectedAdapter?.differ?.submitList(it) }

        } else {
            val reloadFragment = ResultFragment()
            showFragment(reloadFragment)
        }

    }

    /**
     * The connected adapter's item count goes along as NUMBER_OF_DEVICES; when that adapter is
     * null the key is left out.
     */
    override fun editDevice(uuid: String) {
        val bundle = Bundle().apply {
            putString("UUID", uuid)
            connectedAdapter?.let {
                putInt("NUMBER_OF_DEVICES", it.itemCount)
            }
        }

        val fragment = EditDeviceFragment()
        fragment.arguments = bundle
        pushFragment(fragment, 0)
    }

    /**
     * Adapts a Kotlin function to a LiveData Observer. equals compares the wrapped functions, so
     * two wrappers around the same function are equal, and hashCode follows the function to stay
     * consistent with that.
     */
    class LiveDataObserver(val function: Function1<in Any?, *>) : Observer<Any?>,
        FunctionAdapter {
        override fun onChanged(t: Any?) {
            function.invoke(t)
        }

        override fun getFunctionDelegate(): Function<*> = function

        override fun equals(other: Any?): Boolean {
            if (other !is Observer<*>) return false

            if (other !is FunctionAdapter) return false

            if (getFunctionDelegate() != other.getFunctionDelegate()) return false

            return true
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }
    }
}
