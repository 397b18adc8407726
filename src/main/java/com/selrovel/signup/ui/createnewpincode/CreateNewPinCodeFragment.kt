package com.selrovel.signup.ui.createnewpincode

import android.os.Bundle
import android.text.InputFilter
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.backup.DeviceRepository
import app.backup.ObjectCopier as LogItemRepository
import com.google.android.material.snackbar.Snackbar
import com.selrovel.signup.R
import di.inject
import javax.inject.Inject
import app.common.AppLogger
import pincode.PinCodeClickListener
import pincode.PinCodeStateHandler
import pincode.PinCodeViewModelFactory
import pincode.PinViewListener
import pincode.ResendClickListener
import app.repository.DeviceRepositoryImpl
import app.repository.LogItemRepositoryImpl
import app.core.util.tag
import app.core.util.viewBinding
import ui.binding.PinviewProgressBinding
import app.state.StateValue

class CreateNewPinCodeFragment : Fragment(R.layout.pinview_progress_view) {

    private val bindingDelegate = viewBinding(PinviewProgressBinding::bind)
    val binding by bindingDelegate

    private var screenWidth = 0
    var snackbar: Snackbar? = null

    @Inject
    lateinit var viewModelFactory: PinCodeViewModelFactory

    val viewModel by viewModels<CreateNewPinCodeViewModel> {
        viewModelFactory
    }

    /**
     * Called to do immediate initialization.
     *
     * @param savedInstanceState Bundle containing data from a recent failure or closure. Can be null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLogger.logDebug(tag(this) + "::onCreate")

        val component = inject().component

        viewModelFactory = PinCodeViewModelFactory(
            component.preferencesManager,
            LogItemRepositoryImpl(LogItemRepository(component.database)),
            DeviceRepositoryImpl(DeviceRepository(component.database, component.apiClient))
        )

        screenWidth = resources.displayMetrics.widthPixels
        // backCallback is already set here, because property initializers run at construction,
        // before onCreate. Passing this as owner ties the callback to the fragment's lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)
    }


    /**
     * Starts disabled, so back presses pass through to other handlers until isEnabled is set to
     * true.
     */
    val backCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            // Only a complete 6-digit first entry is reset: both entries are cleared and the flow
            // returns to PinComplete.
            if (viewModel.pinCode.length == 6) {
                viewModel.pinCode = ""
                viewModel.confirmPinCode = ""
                viewModel.state.postValue(StateValue(PinCodeState.PinComplete))
            }
        }
    }

    /**
     * Called when the Fragment is no longer resumed.
     */
    override fun onPause() {
        super.onPause()
        // Subscriptions are dropped on pause, so their handlers stop posting state while the
        // screen is not resumed.
        viewModel.disposables.clear()
        // Disabled while paused; onResume enables it again for a complete first entry.
        backCallback.isEnabled = false
    }

    /**
     * Called when the Fragment is resumed.
     */
    override fun onResume() {
        super.onResume()
        backCallback.isEnabled = viewModel.pinCode.length == 6
    }

    /**
     * Called when the view hierarchy associated with the Fragment is being removed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // The cached binding is dropped when the view's lifecycle ends, before this call: the view is bound afresh.
        PinviewProgressBinding.bind(requireView()).pinView.clear()
    }

    /**
     * Initializes the UI after onCreateView.
     *
     * @param view               The root view of the Fragment.
     * @param savedInstanceState Bundle that may contain saved state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.iconView.setOnClickListener(PinCodeClickListener(0, this))
        binding.timerText.setOnClickListener(ResendClickListener(this))
        binding.messageText.text = getString(R.string.action_confirm_your_pin_code)
        binding.titleText.text = getString(R.string.title_create_pin_code)

        binding.pinView.setPinBackgroundRes(R.drawable.bg_pin_code_primary)

        // With a width of 0 the pin view keeps its own sizes. For 1080 px, each box is 1080 / 9 =
        // 120 px square.
        if (screenWidth > 0) {
            val pinSize = screenWidth / 9
            binding.pinView.pinHeight = pinSize
            binding.pinView.pinWidth = pinSize
        }

        // Caps input at 6 characters, the same length the back handler checks for.
        binding.pinView.setFilters(arrayOf(InputFilter.LengthFilter(6)))

        binding.pinView.setPinViewEventListener(PinViewListener(this))

        val email = viewModel.preferencesManager.email
        // An empty email hides the subtitle with GONE, so it takes no layout space.
        if (email.isNotEmpty()) {
            binding.subtitleText.text = email
            binding.subtitleText.visibility = View.VISIBLE
        } else {
            binding.subtitleText.visibility = View.GONE
        }

        /** Observe state: */
        viewModel.state.observe(viewLifecycleOwner, Observer(PinCodeStateHandler(this)))
    }

    /**
     * True shows the container and false hides it. Either way the entry is cleared and focus
     * returns to the first box.
     */
    fun resetPin(showContainer: Boolean) {
        binding.container.visibility = if (showContainer) View.VISIBLE else View.GONE
        binding.pinView.value = ""
        binding.pinView.focusPosition = 0
    }

}
