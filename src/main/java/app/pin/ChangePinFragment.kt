package app.pin

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Handler
import android.os.Looper
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ProgressBar
import androidx.biometric.BiometricManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.common.AppLogger
import app.core.util.LogTags
import app.ui.layouts.ChangePinBinding
import base.BaseFragment
import co.valrifen.android.MykiApp
import co.valrifen.android.autofill.MykiAutoFillLockScreenActivity
import co.valrifen.android.ui.main.MainActivity
import java.security.KeyPairGenerator
import java.security.PrivateKey
import java.security.Signature
import java.security.spec.ECGenParameterSpec
import java.util.concurrent.Executor
import javax.inject.Inject

/**
 * The unlock screen: a six-digit PIN on the keypad, checked by [PinViewModel] (with its back-off
 * after wrong PINs), or biometrics when the settings allow them. Hosted by LockScreenActivity and
 * the autofill lock screen; arguments [SESSION_ID] and [AUTO_FILL] tell where an unlocked user goes.
 */
class ChangePinFragment : BaseFragment() {

    companion object {
        /** Argument: true when the lock covers a session that is already open (MainActivity is below). */
        const val SESSION_ID = "co.valrifen.android.previous_session"

        /** Argument: true when the autofill lock screen asked for the unlock. */
        const val AUTO_FILL = "autoFill"

        /** The key pair whose signature the biometric prompt unlocks. */
        const val BIOMETRIC_KEY_ALIAS = "pinUnlockBiometricKey"
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var pinViewModel: PinViewModel? = null

    @get:JvmName("viewModel")
    val viewModel: PinViewModel
        get() = pinViewModel!!

    @JvmField
    var binding: ChangePinBinding? = null

    /** Digits the keypad accepts before it stops (the progress bar counts 1000 a digit). */
    @JvmField
    var progressStep = 6

    /** Rejected fingerprints since the biometric panel was shown. */
    @JvmField
    var failedAttempts = 0

    @JvmField
    var fingerprintAvailable = false

    /** The fingerprint sensor's session, cancelled when the view goes. */
    @JvmField
    var fingerprintSignal: CancellationSignal? = null

    fun getViewModel(): PinViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireContext().applicationContext as MykiApp).appComponent.plus(PinModule()).inject(this)
        pinViewModel = ViewModelProvider(this, viewModelFactory).get(PinViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ChangePinBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        val keys = binding.keys
        keys[0].setOnClickListener(KeypadDigitZeroListener(this))
        keys[1].setOnClickListener(KeypadDigitOneListener(this))
        keys[2].setOnClickListener { onKeypadDigit(2) }
        keys[3].setOnClickListener { onKeypadDigit(3) }
        keys[4].setOnClickListener(KeypadDigitFourListener(this))
        keys[5].setOnClickListener(KeypadDigitFiveListener(this))
        keys[6].setOnClickListener(KeypadDigitSixListener(this))
        keys[7].setOnClickListener(KeypadDigitSevenListener(this))
        keys[8].setOnClickListener(KeypadDigitEightListener(this))
        keys[9].setOnClickListener(KeypadDigitNineListener(this))
        binding.backspace.setOnClickListener(BackspaceClickListener(this))
        binding.miniFingerprintIcon.setOnClickListener(ActionClickListener(this, 0))
        binding.fingerprintIcon.setOnClickListener { startBiometricUnlock() }
        binding.usePinCode.setOnClickListener(PinLayoutClickListener(this))

        val owner = viewLifecycleOwner
        viewModel.keyPressedLiveData.observe(owner, Observer<Boolean> { ProgressTintUpdater(this).invoke(it) })
        viewModel.backspaceLiveData.observe(owner, Observer<Boolean> {
            postToView(ProgressAnimationRunnable(this, viewModel.pinCode.length))
        })
        viewModel.errorMessageLiveData.observe(owner, Observer<String> { showPinError(it) })
        viewModel.pinValidLiveData.observe(owner, Observer<Boolean> {
            // The unlock animation tints the lock; its "PIN changed" line belongs to a change, so no text view here.
            if (it) postToView(ShowTextAnimationRunnable(null, this, false))
        })
        viewModel.logoutLiveData.observe(owner, Observer<Boolean> { AccessRevokedHandler(this).invoke(it) })
        viewModel.useFingerprintLiveData.observe(owner, Observer<Boolean> { if (it) startBiometricUnlock() })
        viewModel.observeUseFingerprint()
    }

    override fun onDestroyView() {
        fingerprintSignal?.cancel()
        binding = null
        super.onDestroyView()
    }

    /** The keypad keys without a listener class of their own, with the same stop at [progressStep] digits. */
    private fun onKeypadDigit(digit: Int) {
        val progress = binding?.progressBar?.progress ?: 0
        if (progress < progressStep * 1000) viewModel.appendDigit(digit)
    }

    fun postToView(runnable: Runnable) {
        view?.post(runnable)
    }

    /** A wrong PIN (or a failed check): the message on the status line and the progress back to empty. */
    private fun showPinError(message: String) {
        val binding = binding ?: return
        binding.statusText.text = message
        binding.progressBar.clearAnimation()
        binding.progressBar.progress = 0
    }

    /**
     * Biometrics when the device has a strong biometric enrolled and the Android 10 authentication
     * setting is on (BiometricPromptRunnable), else the fingerprint sensor (FingerprintAuthRunnable).
     */
    private fun startBiometricUnlock() {
        val context = context ?: return
        val android10Auth = viewModel.preferences.sharedPreferences.getBoolean("android_10_auth", true)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && android10Auth &&
            BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS
        ) {
            fingerprintAvailable = true
            hideAndFadeInViews()
            postToView(BiometricPromptRunnable(this, biometricSignature()))
        } else {
            postToView(FingerprintAuthRunnable(this))
        }
    }

    /** A signature made with a new EC key in the Android key store, for the prompt's crypto object. */
    private fun biometricSignature(): Signature? = try {
        val generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC, "AndroidKeyStore")
        generator.initialize(
            KeyGenParameterSpec.Builder(BIOMETRIC_KEY_ALIAS, KeyProperties.PURPOSE_SIGN)
                .setAlgorithmParameterSpec(ECGenParameterSpec("secp256r1"))
                .setDigests(KeyProperties.DIGEST_SHA256)
                .build()
        )
        val privateKey: PrivateKey = generator.generateKeyPair().private
        Signature.getInstance("SHA256withECDSA").apply { initSign(privateKey) }
    } catch (e: Exception) {
        AppLogger.logException("${LogTags.tagOf(this)}::biometricSignature error", e)
        null
    }

    /** Shows the biometric panel in place of the keypad. */
    fun hideAndFadeInViews() {
        val binding = binding ?: return
        binding.pinLayout.visibility = View.INVISIBLE
        binding.progressBar.visibility = View.INVISIBLE
        binding.miniFingerprintIcon.visibility = View.INVISIBLE
        binding.fingerprintLayout.visibility = View.VISIBLE
        binding.fingerprintLayout.animate().alpha(1f).setDuration(200).start()
    }

    /** Shows the keypad (with the biometric shortcut when biometrics are available). */
    fun resetViewVisibility() {
        val binding = binding ?: return
        binding.fingerprintLayout.visibility = View.GONE
        binding.fingerprintLayout.alpha = 0f
        binding.pinLayout.visibility = View.VISIBLE
        binding.progressBar.visibility = View.VISIBLE
        binding.miniFingerprintIcon.visibility = if (fingerprintAvailable) View.VISIBLE else View.INVISIBLE
    }

    /**
     * The vault is unlocked: back to the session below (previous_session), on to the autofill
     * lock screen's accounts (its unlock is recorded for the autofill lock screen), or into the app.
     */
    fun goToNextPage(hasRecoveries: Boolean) {
        val activity = activity ?: return
        AppLogger.logDebug("${LogTags.tagOf(this)} goToNextPage biometric=$hasRecoveries")
        val arguments = arguments
        when {
            arguments?.getBoolean(AUTO_FILL) == true -> {
                viewModel.preferences.sharedPreferences.edit().putLong("AUTOFILL_UNLOCK_MILLIS", System.currentTimeMillis()).apply()
                (activity as MykiAutoFillLockScreenActivity).goToSearchAccount()
                return
            }
            arguments?.getBoolean(SESSION_ID) == true -> Unit
            else -> startActivity(Intent(activity, MainActivity::class.java))
        }
        activity.finish()
    }

    /** Module instance handed to the app component when the fragment is injected. */
    class PinModule

    /** Runs the biometric prompt's callbacks on the main thread. */
    class MainThreadExecutor : Executor {
        private val handler = Handler(Looper.getMainLooper())

        override fun execute(command: Runnable) {
            handler.post(command)
        }
    }

    /** Moves a progress bar from [from] to [to] over the animation's duration. */
    class ProgressAnimation(private val bar: ProgressBar, private val from: Float, private val to: Float) : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
            super.applyTransformation(interpolatedTime, t)
            bar.progress = (from + (to - from) * interpolatedTime).toInt()
        }
    }

    /** When the unlock animation (ShowTextAnimationRunnable) ends, the user goes on. */
    class UnlockAnimationListener(private val fragment: ChangePinFragment) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            fragment.goToNextPage(false)
        }
    }

    /** The fingerprint sensor's answers (FingerprintAuthRunnable starts it). */
    inner class FingerprintAuthCallback(@JvmField val context: Context) : FingerprintManager.AuthenticationCallback() {
        @JvmField
        var cancellationSignal: CancellationSignal? = null

        override fun onAuthenticationSucceeded(result: FingerprintManager.AuthenticationResult?) {
            postToView { goToNextPage(true) }
        }

        override fun onAuthenticationFailed() {
            failedAttempts++
            if (failedAttempts >= 4) {
                cancellationSignal?.cancel()
                fingerprintAvailable = false
                postToView { resetViewVisibility() }
            }
        }

        override fun onAuthenticationError(errorCode: Int, errString: CharSequence?) {
            postToView { resetViewVisibility() }
        }
    }
}
