/*
 * Screen that lets the user name and confirm a new device before it is registered. On create it
 * injects its view-model factory, reads the device JSON and public key from the arguments, and
 * observes the view model's errors and loading flags. When the view exists it fills the name field
 * from the platform string, picks an icon, and hands the toolbar menu to AddDeviceMenuListener,
 * which reads this fragment's binding, viewModel, publicKey and deviceDetails. onCreate must run
 * before onViewCreated, because the view code dereferences deviceDetails with !!.
 */
package app.device.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import base.BaseFragment
import app.common.AppLogger
import app.core.util.LogTags
import app.ui.layouts.AddDeviceBinding
import co.valrifen.android.MykiApp
import co.valrifen.android.R
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale
import javax.inject.Inject

/**
 * Fragment for adding a new device.
 */
class AddDeviceFragment : BaseFragment() {
    /**
     * Set by the inject call in onCreate; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: AddDeviceViewModel
    var deviceDetails: JSONObject? = null
    var publicKey: String? = null
    var binding: AddDeviceBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Casts the application context to the app class; a different Application type makes this
        // cast throw ClassCastException.
        val appComponent = (requireContext().applicationContext as MykiApp).appComponent

        // Must come before the ViewModelProvider call below, since that call reads the lateinit
        // factory this injection fills.
        appComponent.plus(Defaults()).inject(this)

        viewModel = ViewModelProvider(this, viewModelFactory).get(AddDeviceViewModel::class.java)

        // With no arguments nothing is read, deviceDetails stays null and the !! in onViewCreated
        // throws.
        arguments?.let {
            try {
                // If the stored text is not valid JSON, the JSONException skips the remaining
                // reads, so publicKey also stays null and only a log line records it.
                deviceDetails = JSONObject(it.getString(DEVICE_DETAILS_ARG))
                it.getBoolean(FROM_ONBOARDING_ARG)
                publicKey = it.getString(PUBLIC_KEY_ARG)
            } catch (e: JSONException) {
                AppLogger.logError(LogTags.tagOf(this) + "::onCreate Exception", e)
            }
        }

        // The fragment, not its view, is the lifecycle owner, so these can fire while no binding
        // exists; launcherHandler copes by reaching views through safe calls.
        viewModel.errors.observe(this, ::errorHandler)
        viewModel.loading.observe(this, ::launcherHandler)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        val addDeviceBinding = AddDeviceBinding.inflate(inflater, container, false)
        // Kept in a field so the menu listener and launcherHandler can reach the views later.
        binding = addDeviceBinding

        return addDeviceBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // optString returns an empty string when "platform" is missing, leaving the name empty and
        // selecting the fallback icon.
        val platform = deviceDetails!!.optString("platform")
        val context = requireContext()
        binding?.nameInput?.setText(platform)
        val lowerPlatform = platform.lowercase(Locale.getDefault())
        // The first matching branch wins: "Android Linux" lowercases to "android linux" and gets
        // ic_linux because linux is tested first; "MacBook" becomes "macbook" and gets ic_macos.
        val iconResId =
                when {
                    lowerPlatform.contains("iphone") -> R.drawable.ic_iphone
                    lowerPlatform.contains("ipad") -> R.drawable.ic_ipad
                    lowerPlatform.contains("linux") -> R.drawable.ic_linux
                    lowerPlatform.contains("mac") -> R.drawable.ic_macos
                    lowerPlatform.contains("windows") -> R.drawable.ic_windows
                    lowerPlatform.contains("android") -> R.drawable.ic_android
                    else -> R.drawable.ic_native
                }
        binding?.icon?.setImageDrawable(ContextCompat.getDrawable(context, iconResId))

        // Menu and listener are set only when the binding has a toolbar.
        binding?.toolbar?.let { toolbar ->
            AppLogger.log(LogTags.tagOf(this) + "::setupMenu reached")
            toolbar.inflateMenu(R.menu.add_new_device)
            toolbar.setOnMenuItemClickListener(AddDeviceMenuListener(this))
        }
    }

    private fun errorHandler(error: Throwable) {
        handleError(error)
    }

    private fun launcherHandler(loading: Boolean) {
        // true shows the progress bar; false removes it from layout with GONE.
        binding?.progressBar?.visibility = if (loading) View.VISIBLE else View.GONE
    }

    // Module handed to the app component when this fragment is injected.
    class Defaults

    companion object {
        private const val FROM_ONBOARDING_ARG = "co.valrifen.android.from_onboarding"
        private const val DEVICE_DETAILS_ARG = "co.valrifen.android.device_details_arg"
        private const val PUBLIC_KEY_ARG = "co.valrifen.android.publickey_arg"
    }
}
