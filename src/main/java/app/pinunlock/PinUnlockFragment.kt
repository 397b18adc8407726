/*
 * Hosts the PIN unlock screen. onCreate injects dependencies and wires the view model's LiveData
 * to handlers, onCreateView binds the layout, and onViewCreated sets up the PIN field and seeds
 * the fingerprint flag from preferences, so a true value reaches BiometricAuthListener. Listeners
 * and callbacks run their work through runSafely. Because binding is nulled in onDestroyView,
 * every view access goes through a null-safe call.
 */
package app.pinunlock

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import base.BaseFragment
import app.common.FragmentClickListener
import app.common.FragmentEventHandler
import app.common.AppLogger
import app.core.util.LogTags
import app.ui.layouts.PinUnlockBinding
import co.valrifen.android.MykiApp
import co.valrifen.android.R
import javax.inject.Inject

class PinUnlockFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    internal lateinit var viewModel: PinUnlockViewModel
    internal var binding: PinUnlockBinding? = null

    private var screenWidth = 0

    fun resetPinView() {
        binding?.pinview?.value = ""
        binding?.pinview?.hideKeyboard()
        binding?.pinview?.setFocusPosition(0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mykiApp = requireContext().applicationContext as MykiApp
        // Injection must come before the ViewModelProvider call below, which reads the lateinit
        // viewModelFactory.
        mykiApp.appComponent.plus(ComponentBuilder()).inject(this)

        screenWidth = resources.displayMetrics.widthPixels
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(PinUnlockViewModel::class.java)
        // These observers use the fragment as lifecycle owner, so they stay registered across view
        // recreation and are removed only when the fragment is destroyed.
        viewModel.unlockSucceeded.observe(this, Observer(UnlockSucceededHandler(this)))
        viewModel.unlockFailed.observe(this, Observer(UnlockFailedHandler(this)))
        viewModel.showPinError.observe(this, Observer(FragmentEventHandler(this, 1)))
        viewModel.fingerprintEnabled.observe(this, Observer(BiometricAuthListener(this)))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(co.valrifen.android.R.layout.pin_unlock, container, false)
        binding = PinUnlockBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.fingerprintButton?.setOnClickListener(FingerprintClickListener(this))

        binding?.forgotPinButton?.setOnClickListener(FragmentClickListener(1, this))

        binding?.pinview?.setPinBackgroundRes(R.drawable.bg_pin_entry_secondary)

        if (screenWidth > 0) {
            // Each PIN cell is a ninth of the screen width; for example, 1080 px gives 120 px
            // square cells. A zero width keeps the layout's own size.
            val pinViewSize = screenWidth / 9
            binding?.pinview?.setPinHeight(pinViewSize)
            binding?.pinview?.setPinWidth(pinViewSize)
        }

        // Caps input at six characters, the length that submitPin requires.
        binding?.pinview?.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(6)))

        binding?.pinview?.setPinViewEventListener(PinEntryListener(this))

        // Defaults to true when the preference is absent. Setting the value on each view creation
        // dispatches it to BiometricAuthListener again.
        viewModel.fingerprintEnabled.value =
            viewModel.preferencesManager.sharedPreferences.getBoolean(
                "useFingerprint",
                true
            )
    }

    /** Shows the next step's prompt with the PIN field cleared. */
    fun showStep(prompt: Int) {
        binding?.title?.setText(prompt)
        resetPinView()
    }

    /** Runs [action] while the screen is attached; a failure is logged, not thrown. */
    fun runSafely(action: Runnable) {
        // Returns silently when the fragment is not added to an activity.
        if (!isAdded) return
        try {
            action.run()
        } catch (e: Exception) {
            AppLogger.logException("${LogTags.tagOf(this)}::runSafely error", e)
        }
    }

    override fun onPause() {
        binding?.pinview?.hideKeyboard()
        super.onPause()
    }

    override fun onDestroyView() {
        // Drops the binding so the destroyed view is not held while the fragment lives on.
        binding = null
        super.onDestroyView()
    }

    class ComponentBuilder
}
