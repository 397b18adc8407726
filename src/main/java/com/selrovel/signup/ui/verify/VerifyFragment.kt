/*
 * Drives the email verification screen of signup. onCreate wires dependencies by hand from the app
 * component, builds the view model factory, then starts a reCAPTCHA client whose outcome goes to
 * the view model. onViewCreated attaches link and click handlers, checks the typed email on each
 * edit, fills the region spinner, may switch to an access-revoked look, seeds the events stream
 * with the saved region, then subscribes observers bound to the view lifecycle. onDestroyView
 * clears the view model's disposables while the view model itself lives on.
 */
package com.selrovel.signup.ui.verify

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.util.Patterns
import android.view.View
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import auth.SignupRepository
import com.google.android.material.snackbar.Snackbar
import com.google.android.recaptcha.Recaptcha
import com.selrovel.signup.R
import com.selrovel.signup.SignupActivity
import com.selrovel.signup.databinding.FragmentVerifyBinding
import app.common.ApiErrorMapper
import app.common.AppLogger
import common.ClickAction
import app.common.DebouncedClickListener
import dagger.internal.Preconditions
import app.state.StateValue
import injection.ComponentLookup
import javax.inject.Inject
import listeners.FragmentClickListener
import app.socket.SocketClient
import app.socket.SocketListeners
import app.signup.state.VerifyState
import app.sync.RegionPreference as BrandConfig
import app.sync.RegionPreference
import app.core.util.logTag
import app.core.util.viewBinding
import verify.EditorActionHandler
import verify.LabelLinkListener
import verify.LinkClickListener
import verify.RecaptchaClientHolder
import app.signup2.RecaptchaInitFailureListener
import verify.RecaptchaSuccessListener
import app.signup2.RegionSpinnerAdapter
import app.signup2.VerifyActionHandler
import verify.VerifyErrorObserver
import app.signup2.VerifyStateObserver
import app.signup2.VerifyViewModel
import app.signup2.VerifyViewModelFactory

class VerifyFragment : Fragment(R.layout.fragment_verify) {

    var snackbar: Snackbar? = null
    val binding by viewBinding(FragmentVerifyBinding::bind)

    @Inject
    lateinit var socketClient: SocketClient

    @Inject
    lateinit var socketListeners: SocketListeners

    @Inject
    lateinit var viewModelFactory: VerifyViewModelFactory
    /**
     * Created lazily on first read, so viewModelFactory must already be assigned when this is
     * first touched.
     */
    val viewModel: VerifyViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLogger.log(logTag() + "::onCreate")
        val lookup = ComponentLookup.find(this)
        val component = lookup.appComponent
        // Must run before any read of viewModel, because the lazy delegate reads this factory once
        // on first access; the reCAPTCHA call below is that first read.
        this.viewModelFactory = VerifyViewModelFactory(
            signupRepository = SignupRepository(
                api = lookup.apiService(),
                errorParser = ApiErrorMapper(
                    application = Preconditions.checkNotNullFromComponent(component.application)
                )
            ),
            eventLogger = ApiErrorMapper(
                application = Preconditions.checkNotNullFromComponent(component.application),
            ),
            regionRepository = RegionPreference(Preconditions.checkNotNullFromComponent(component.apiClient)),
            preferences = BrandConfig(Preconditions.checkNotNullFromComponent(component.apiClient)),
        )
        // Fills the @Inject fields by hand from the component, each passing Dagger's not-null
        // check, which fails fast on a null.
        this.socketClient = Preconditions.checkNotNullFromComponent(component.tokenStore)
        this.socketListeners = Preconditions.checkNotNullFromComponent(component.sessionManager)
        // Completes asynchronously; on success the client reaches the view model through a holder,
        // on failure the same view model is told, so neither path touches views.
        Recaptcha.getTasksClient(
            requireActivity().application, "YOUR_RECAPTCHA_SITE_KEY"
        )
            .addOnSuccessListener(
                RecaptchaSuccessListener(
                    RecaptchaClientHolder(viewModel)
                )
            )
            .addOnFailureListener(RecaptchaInitFailureListener(viewModel))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared at each view teardown rather than in onDestroy, since the view model survives
        // and a later view may subscribe again.
        viewModel.compositeDisposable.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // LinkMovementMethod makes link spans in these texts respond to taps, alongside the click
        // listeners set on each view.
        binding.errorText.movementMethod = LinkMovementMethod.getInstance()
        binding.errorText.setOnClickListener(
            LinkClickListener(
                this
            )
        )
        binding.hintText.movementMethod = LinkMovementMethod.getInstance()
        binding.hintText.setOnClickListener(FragmentClickListener(1, this))
        binding.labelText.movementMethod = LinkMovementMethod.getInstance()
        binding.labelText.setOnClickListener(
            LabelLinkListener(
                this
            )
        )
        binding.input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val email = s.toString()
                viewModel.loadingState.value = !email.isBlank() && Patterns.EMAIL_ADDRESS.matcher(
                    email
                ).matches()
            }
        })
        binding.input.setOnEditorActionListener(
            EditorActionHandler(
                this
            )
        )
        binding.verifyContinueBtn.setOnClickListener(
            DebouncedClickListener(
                ClickAction(
                    VerifyActionHandler(0, this),
                    0
                )
            )
        )
        val activity = requireActivity()
        // Applies only when hosted by SignupActivity with the extra set to true; a missing extras
        // bundle yields null, which fails the == true check.
        if (activity is SignupActivity && activity.intent.extras?.getBoolean("EXTRA_ACCESS_REVOKED") == true) {
            AppLogger.log(logTag() + "::showAccessRevoked")
            binding.container.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.bg_background_signup_shadow_access_denied)
            binding.titleText.text = getString(R.string.string_access_denied)
            binding.labelText.visibility = View.GONE
            binding.container.visibility = View.VISIBLE
        }
        val adapter: ArrayAdapter<CharSequence> = RegionSpinnerAdapter(
            this,
            context = requireContext(),
            countries = resources.getStringArray(R.array.country)
        )
        // Entries come from the country string array; the open dropdown uses the platform's simple
        // spinner item layout.
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerRegion.adapter = adapter
        // Set before the observers below attach; once active they receive this latest value, so
        // each new view starts from the saved region.
        viewModel.events.value = StateValue(VerifyState.RegionSelected(viewModel.preferences.region))
        // Tied to viewLifecycleOwner so observers are removed with the view and do not pile up
        // when it is recreated.
        viewModel.loadingState.observe(
            viewLifecycleOwner,
            Observer(VerifyErrorObserver(this))
        )
        viewModel.events.observe(
            viewLifecycleOwner,
            Observer(VerifyStateObserver(this))
        )
    }
}
