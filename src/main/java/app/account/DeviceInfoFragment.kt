/*
 * Shows device and account details and hosts the confirm handlers for wiping data and refreshing
 * folders. onCreate injects before building the view model from the injected factory. onCreateView
 * creates the binding. onViewCreated fills fixed fields and registers three LiveData observers
 * before pushing the initial email, image URL and screenshot values into them. onDestroyView
 * clears the view model's disposables and drops the binding. The nested listeners run Rx chains on
 * the io scheduler, observe on the main thread and add each subscription to those disposables, so
 * leaving the view cancels them.
 */
package app.account

import base.BaseFragment
import app.common.DeviceInfoUtils
import app.common.ImageLoader
import app.items.ItemDetailsBottomSheet
import app.peripheral.EmptyAction
import app.state.StateValue
import app.ui.layouts.FragmentDeviceInfoBinding
import app.util.buildImageUrl
import app.viewutils.setupToolbar
import co.valrifen.android.ui.main.profile.settings.SyncFoldersDialog
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import co.valrifen.android.MykiApp
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.Module
import java.util.Locale
import javax.inject.Inject

class DeviceInfoFragment : BaseFragment(), ItemDetailsBottomSheet.ResultCallback {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var sessionHelper: ImageLoader

    lateinit var viewModel: DeviceInfoViewModel

    /**
     * Set only between onCreateView and onDestroyView; the !! uses in onViewCreated rely on that
     * window, while the observers use ?. instead.
     */
    var binding: FragmentDeviceInfoBinding? = null
        private set

    var screenTitle: String? = null

    /** The account's image, as the delete sheet shows it. */
    var avatarUrl: String? = null

    val imageLoader: ImageLoader get() = sessionHelper

    /** An account is signed in on this device (the stored user uuid, as the splash reads it). */
    fun hasAccount() = viewModel.preferencesManager.userUuid.isNotEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must run before the ViewModelProvider call below, which reads the lateinit
        // viewModelFactory and would throw if it were still unset.
        super.onCreate(savedInstanceState)
        (requireContext().applicationContext as MykiApp).appComponent
            .plus(DeviceInfoModule())
            .inject(this)

        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(DeviceInfoViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDeviceInfoBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    /**
     * Only "EVENT_SCREENSHOTS" is handled; any other result is ignored. The
     * status is reread from shared preferences and is false when the key is absent.
     */
    override fun onResult(result: String) {

        when (result) {
            "EVENT_SCREENSHOTS" ->
                viewModel.screenshotEvents.setValue(
                    StateValue(
                        ScreenEvent.SetScreenshotStatus(
                            viewModel.preferencesManager
                                .sharedPreferences
                                .getBoolean("screenshotsEnabled", false)
                        )
                    )
                )
        }
    }

    override fun onDestroyView() {
        // clear() rather than dispose() leaves the composite usable, so a recreated view can add
        // new subscriptions, while pending wipe or folder chains are cancelled.
        viewModel.disposables.clear()
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding!!.toolbar, 2131099876)

        // Observers are registered before the initial setValue calls at the end of this method, so
        // each stream's first value reaches them once the view lifecycle starts.
        viewModel.screenshotEvents.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                binding?.screenshotStatusView?.isActivated = it.enabled
            }
        }

        viewModel.imageUrlEvents.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { avatarUrl = it.url }
        }

        viewModel.emailEvents.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { binding?.accountLabel?.text = it.email }
        }

        binding!!.screenshotLayout.setOnClickListener(ScreenshotActionClickListener(this, 0))

        binding!!.folderLayout.setOnClickListener(FolderActionClickListener(this, 0))

        binding!!.accountLayout.setOnClickListener(AccountActionClickListener(this, 0))

        // With BRAND "acme" and MODEL "X1" this reads "acme X1".
        binding!!.modelView.text = String.format(Locale.getDefault(), "%s %s", Build.BRAND, Build.MODEL)

        binding!!.osVersionView.text = Build.VERSION.RELEASE

        val userId = viewModel.preferencesManager.userId.toString()

        binding!!.userIdView.text = userId

        val usage = DeviceInfoUtils.getDatabaseUsage(requireContext())
        // One decimal place and a literal percent sign: a usage of 12.34 shows "12.3%", or "12,3%"
        // in a locale that uses a decimal comma.
        binding!!.percentView.text = String.format(Locale.getDefault(), "%.1f%%", usage)

        // Network operator (carrier name)
        val telephonyManager =
            requireContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?

        binding!!.networkOperatorView.text = telephonyManager?.networkOperatorName

        // WiFi SSID
        val wifiInfo = DeviceInfoUtils.getWifiStatus(requireContext())

        // Without Wi-Fi info the icon, label and value are all hidden, so no empty SSID row is
        // shown.
        if (wifiInfo != null) {
            binding!!.ssidView.text = wifiInfo.ssid
        } else {
            binding!!.wifiIconView.visibility = View.GONE
            binding!!.ssidLabelView.visibility = View.GONE
            binding!!.ssidView.visibility = View.GONE
        }

        // App version
        binding!!.appVersionView.text = "1.5.25"

        // Build
        binding!!.buildView.text =
            String.format(Locale.getDefault(), "%d", 150047)

        val preferencesManager = viewModel.preferencesManager

        // The image URL is built from the stored user id and a fixed base; the observer only
        // stores it in avatarUrl.
        viewModel.imageUrlEvents.setValue(
            StateValue(
                ScreenEvent.SetImageUrl(
                    buildImageUrl(
                        preferencesManager.userId,
                        "https://devices.example/image/user/android/"
                    )
                )
            )
        )
        // Uses the same key and default as onResult, so a missing key reads as disabled both here
        // and after the bottom sheet reports back.
        viewModel.screenshotEvents.setValue(
            StateValue(
                ScreenEvent.SetScreenshotStatus(
                    preferencesManager.sharedPreferences.getBoolean("screenshotsEnabled", false)
                )
            )
        )
        viewModel.emailEvents.setValue(StateValue(ScreenEvent.SetEmail(preferencesManager.email)))

        // remove the footer
        binding!!.footerLayout.visibility = View.GONE
    }

    /**
     * Carries no bindings of its own; an instance is passed to appComponent.plus in onCreate.
     */
    @Module
    class DeviceInfoModule

    /**
     * On confirm, runs wipeAppData through Completable.create, then clearAppData only if the wipe
     * completes; any error from either step goes to DeleteAccountErrorConsumer, which only logs
     * it.
     */
    class ConfirmWipeListener(private val fragment: DeviceInfoFragment) :
        DeleteAccountDialog.DeleteConfirmListener {
        override fun onConfirm(dialog: BottomSheetDialogFragment) {
            val viewModel = fragment.viewModel

            // wipe the data, then clear the app data on an io thread, observed on the main thread
            val completable =
                Completable.create(viewModel.wipeDataUseCase::wipeAppData)
                    .andThen(Completable.fromAction { clearAppData(viewModel) })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            val observer = completable.subscribe(
                EmptyAction(), // onComplete
                DeleteAccountErrorConsumer(viewModel) // error occurred
            )
            // Registering in disposables lets onDestroyView cancel the chain if the view goes
            // before it finishes.
            viewModel.disposables.add(observer)

            // The sheet is dismissed right away, not when the chain ends.
            dialog.dismiss()
        }
    }

    class RefreshFoldersListener
    /**
     * Creates a listener that requests the missing folders and then sends the peer sync requests.
     *
     * @param fragment The [DeviceInfoFragment] where this listener is attached.
     */
    (private val fragment: DeviceInfoFragment) : SyncFoldersDialog.SyncFoldersHost {
        override fun onConfirm(dialogFragment: BottomSheetDialogFragment) {
            val viewModel = fragment.viewModel
            // Data flows as the request's response string, then the string from SaveFoldersMapper,
            // then Unit from PeerSyncRequester, which SnackBarEventConsumer turns into a snackbar
            // event; a failure at any step reaches RequestFoldersErrorConsumer.
            val single =
                viewModel.requestFoldersUseCase.requestMissingFolders(emptyArray(), false)
                    .flatMap(SaveFoldersMapper(viewModel))
                    .map(PeerSyncRequester(viewModel))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            val observer = single.subscribe(
                SnackBarEventConsumer(viewModel),
                RequestFoldersErrorConsumer
            )
            viewModel.disposables.add(observer)
            dialogFragment.dismiss()
        }
    }
}
