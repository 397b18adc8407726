/*
 * Pairing screen that takes a QR scan or a typed six-character token and hands either one to
 * DevicePairingViewModel. Scans arrive through the zxing activity result or CameraFragment's
 * onResult, and both go to handleScanResult; typed tokens reach parseToken through
 * TokenTextWatcher. The view model's resultLiveData drives the screen: loading and reset events
 * switch the progress bar here, and every other event goes to AuthStateObserver. Calls must follow
 * the lifecycle order: the camera permission requester is built in onAttach, then onCreate reads
 * arguments, injects and creates the view model, and binding exists only from onCreateView until
 * onDestroyView.
 */
package app.pairing

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import base.BaseFragment
import app.common.AppLogger
import app.common.TextHelpers
import app.core.util.LogTags
import app.pin.ActionClickListener
import app.pin.ViewClickListener
import app.scan.CameraFragment
import app.scan.ClickListener
import app.ui.layouts.ScanQrBinding

import co.valrifen.android.MykiApp

import com.google.android.material.snackbar.Snackbar
import com.google.zxing.integration.android.IntentIntegrator

import java.util.regex.Pattern

import javax.inject.Inject

import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.ktx.PermissionsRequester
import permissions.dispatcher.ktx.constructPermissionsRequest

/**
 * Fragment used for the scan QR code API or manual input TOKEN API.
 */
class ScanQrFragment : BaseFragment(), CameraFragment.ResultListener {

    /**
     * Read from arguments; when true, the extensionInfo view follows a stored preference,
     * otherwise it stays hidden.
     */
    private var isNeverShow = false

    /**
     * Read from arguments; picks which of two labels the skip button shows.
     */
    private var isSkip = false

    var isOnboarding = false

    /** Wrapper for the camera permission. */
    private lateinit var cameraPermissions: PermissionsRequester

    /**
     * Not assigned in this class; ConnectionTimeoutTimer reads it and cancels it when it is
     * non-null.
     */
    var timeoutTimer: CountDownTimer? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Set in onCreateView and nulled in onDestroyView, so every binding!! access must run while
     * the view exists.
     */
    var binding: ScanQrBinding? = null

    /**
     * Created in onCreate; TokenTextWatcher reads it through the fragment.
     */
    lateinit var viewModel: DevicePairingViewModel

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // A null result or blank contents is not consumed here and is passed on to super.
        val scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (scanResult != null) {
            val contents = scanResult.contents
            if (TextHelpers.isNotBlank(contents)) {
                viewModel.handleScanResult(contents)
                return
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The requester must be built before the fragment is used; OpenScanFragmentAction runs
        // once CAMERA is granted, and the other callbacks cover rationale, denial and
        // never-ask-again.
        cameraPermissions =
            requireActivity().constructPermissionsRequest(
                Manifest.permission.CAMERA,
                onShowRationale = ::onCameraShowRationale, onPermissionDenied = ::onCameraDenied, requiresPermission = OpenScanFragmentAction(this),
                onNeverAskAgain = ::onCameraNeverAskAgain
            )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (arguments ?: return).run {
            // A missing key reads as false, which is getBoolean's default.
            isOnboarding = getBoolean("co.valrifen.android.scan_qr_onboarding")
            isNeverShow = getBoolean("co.valrifen.android.scan_qr_never_show")
            isSkip = getBoolean("co.valrifen.android.scan_qr_skip")
        }
        (requireContext().applicationContext as MykiApp).appComponent.plus(ScanQrModule()).inject(this)
        // Injection must come first, because viewModelFactory is lateinit; the view model is
        // scoped to this fragment.
        viewModel = ViewModelProvider(this, viewModelFactory).get(DevicePairingViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is not attached here (attachToRoot is false) because the fragment manager adds
        // it.
        val view = inflater.inflate(2131493115, container, false)
        binding = ScanQrBinding.bind(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the view model's disposables when the view goes stops pending Rx work from
        // reaching a destroyed view; clear leaves the container usable for a new view.
        viewModel.compositeDisposable.clear()
        binding = null
    }

    /**
     * Results from the in-app camera take the same path as results from the zxing activity.
     */
    override fun onResult(result: String) {
        viewModel.handleScanResult(result)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        val instructions = getString(2131952394)
        // The reluctant group matches only the first <b>…</b> pair in the raw resource string.
        val matcher = Pattern.compile("<b>(.+?)</b>").matcher(instructions)
        val instructionText = binding!!.instructionText
        if (matcher.find()) {
            val boldTag = matcher.group().trim()
            // fromHtml removes the markup, so the bold words must be found again in the plain text
            // to place the spans.
            val plainText = Html.fromHtml(instructions, Html.FROM_HTML_MODE_LEGACY).toString()
            // Strip the surrounding <b> and </b> tags
            val boldText = boldTag.substring(3, boldTag.length - 4).trim()
            // indexOf takes the first occurrence, so if the bold words also appear earlier in the
            // text, the spans land there.
            val start = plainText.indexOf(boldText)
            val end = boldText.length + start
            val spannable = SpannableString(plainText)
            spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, 2131099845)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(
                Typeface.createFromAsset(context.assets, "fonts/AvenirNext-Bold.ttf"), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            instructionText.text = spannable
        } else {
            instructionText.text = instructions
        }

        // Loading and reset events change this screen here; the others, including null content,
        // go to AuthStateObserver.
        viewModel.resultLiveData.observe(viewLifecycleOwner) { event ->
            when (val pairingEvent = event.getContentIfNotHandled()) {
                is PairingEvent.ShowLoading -> {
                    // INVISIBLE rather than GONE keeps the bar's layout space, so the screen does
                    // not shift.
                    binding!!.progressBar.visibility =
                        if (pairingEvent.show) View.VISIBLE else View.INVISIBLE
                }
                is PairingEvent.Reset -> {
                    binding!!.progressBar.visibility = View.INVISIBLE
                }
                else -> AuthStateObserver(this, viewModel).invoke { pairingEvent }
            }
        }

        // extensionInfo shows only when isNeverShow is set and the "showPairingExtensionInfo"
        // preference is true; the preference defaults to false.
        if (isNeverShow) {
            val isShowAlert =
                viewModel.preferencesManager.sharedPreferences.getBoolean(
                    "showPairingExtensionInfo", false
                )
            if (isShowAlert) {
                binding!!.extensionInfo.visibility = View.VISIBLE
            } else {
                binding!!.extensionInfo.visibility = View.INVISIBLE
            }
        } else {
            binding!!.extensionInfo.visibility = View.INVISIBLE
        }

        if (isSkip) {
            val skipText = getString(2131951759)
            binding!!.skipButton.text = skipText
        } else {
            val skipText = getString(2131951772)
            binding!!.skipButton.text = skipText
        }
        val tokenField = binding!!.tokenEt
        // LengthFilter(6) caps the field at the six characters that TokenTextWatcher waits for,
        // and AllCaps turns typed "ab12cd" into "AB12CD".
        tokenField.filters = arrayOf(
            AlphanumericInputFilter(),
            WhitespaceInputFilter(),
            InputFilter.LengthFilter(6),
            InputFilter.AllCaps()
        )

        tokenField.addTextChangedListener(TokenTextWatcher (this, tokenField))
        binding!!.cancelButton.setOnClickListener(ActionClickListener(this, 2))
        binding!!.skipButton.setOnClickListener(ClickListener(this, 2))

        binding!!.extensionInfo.setOnClickListener(ViewClickListener(this, 1))
    }

    private fun onCameraShowRationale(request: PermissionRequest) {
        // The request continues at once, with no explanation shown first.
        request.proceed()
    }

    private fun onCameraDenied() {
        AppLogger.debug("${LogTags.tagOf(this)}: Camera denied")
        val text = getString(2131951771)
        // An indefinite snackbar stays up until it is dismissed or its action is tapped.
        val snackBar = Snackbar.make(binding!!.root, text, Snackbar.LENGTH_INDEFINITE)
        val brandColor = ContextCompat.getColor(requireContext(), 2131100570)
        snackBar.view.setBackgroundColor(brandColor)
        snackBar.setActionTextColor(
            ContextCompat.getColor(
                requireContext(),
                2131100593
            )
        )
        // Tapping an action dismisses the snackbar, and this action shows it again, so the message
        // stays on screen.
        snackBar.setAction(2131951894) { snackBar.show() }
        snackBar.show()
    }

    private fun onCameraNeverAskAgain() {
        AppLogger.debug("${LogTags.tagOf(this)}::Camera never show again")
        // Once the user picks never-ask-again, the system no longer prompts, so the OK action goes
        // to NeverAskAgainClickListener together with this snackbar.
        val snackBar = Snackbar.make(binding!!.root, 2131951696, Snackbar.LENGTH_INDEFINITE)
        val brandColor = ContextCompat.getColor(requireContext(), 2131100570)
        snackBar.view.setBackgroundColor(brandColor)
        snackBar.setActionTextColor(
            ContextCompat.getColor(
                requireContext(),
                2131100593
            )
        )
        snackBar.setAction(
            android.R.string.ok, NeverAskAgainClickListener(
                this,
                snackBar
            )
        )
        snackBar.show()
    }


}
