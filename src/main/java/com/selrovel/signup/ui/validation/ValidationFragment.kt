/*
 * Shows the email being validated and a pin view limited to six characters, and connects them to
 * ValidationViewModel. onCreate builds the view model factory from the signup component and
 * registers a back handler. onViewCreated reads the navigation arguments from the view model's
 * SavedStateHandle, sizes the pin cells and starts observing state. Pin entry, state changes and
 * the snackbar's retry button go to separate listener classes that receive this fragment.
 */
package com.selrovel.signup.ui.validation

import android.os.Bundle
import android.text.InputFilter
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.navigation.fragment.findNavController
import auth.SignupRepository
import auth.VerificationRepository
import com.google.android.material.snackbar.Snackbar
import com.selrovel.signup.R
import app.common.ApiErrorMapper
import app.common.AppLogger
import app.core.util.LogTags
import app.core.util.viewBinding
import app.backup.ObjectCopier as LogItemDataSource
import databinding.FragmentValidationBinding
import di.SignupComponentProvider
import app.repository.LogItemRepositoryImpl
import app.signup.validation.PinCompleteListener
import validation.ValidationRetryListener
import validation.ValidationStateHandler
import app.signup.validation.ValidationViewModelCreator
import app.signup.validation.ValidationViewModelFactory
import javax.inject.Inject

class ValidationFragment : Fragment(R.layout.fragment_validation) {
    /**
     * Set in onCreate, which runs before onViewCreated; while it is 0 the pin view keeps its
     * default cell size.
     */
    private var screenWidth: Int = 0
    /**
     * The snackbar now on screen, if any; showSnackbar dismisses it before making a new one.
     */
    var snackbar: Snackbar? = null


    /**
     * Assigned in onCreate, so reading it or viewModelFactory earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var component: ValidationViewModelFactory
    val viewModelFactory: ValidationViewModelFactory get() = component


    val binding by viewBinding(FragmentValidationBinding::bind)
    /**
     * Resolves to this fragment, so the view model lives in the fragment's own ViewModelStore
     * rather than the activity's.
     */
    private val storeOwner = lazy(LazyThreadSafetyMode.NONE) { this }

    val viewModel by ViewModelLazy(
        ValidationViewModel::class,
        storeProducer = { storeOwner.value.viewModelStore },
        factoryProducer = ValidationViewModelCreator(this)
    )


    /**
     * Back press pops to welcomeFragment and keeps it on the stack, since inclusive is false.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            findNavController()
                .popBackStack(R.id.welcomeFragment, false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLogger.logDebug(LogTags.getSource(this) + "::onCreate")
       // This local shadows the field of the same name; this.component below is the field.
       val component =  SignupComponentProvider.getComponent(this)
        val appComponent = component.appComponent

        this.component = ValidationViewModelFactory(
            SignupRepository(
                component.api(),
                ApiErrorMapper(appComponent.getErrorUtil())
            ),
            VerificationRepository(
                component.api(),
                appComponent.getSMSListener(),
                LogItemRepositoryImpl(LogItemDataSource(appComponent.objectCopier())),
                ApiErrorMapper(appComponent.getErrorUtil()),
                appComponent.getMessageStatusRepository()
            ),
            component.getCommonDataSource(),
            appComponent.mykiSocket(),
        )
        screenWidth = resources.displayMetrics.widthPixels
        // With this fragment as lifecycle owner, the callback is active only while the fragment is
        // started and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onDestroy() {
        // renewSession adds its subscription here, so clearing disposes any request still in
        // flight.
        viewModel.compositeDisposable.clear()
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
        binding.otpView.release()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

            binding.otpView.setPinBackgroundRes(R.drawable.bg_pin)
            if (screenWidth > 0) {
                // Nine cells span the screen width; a 1080-pixel width gives square 120-pixel
                // cells.
                val pinSize = screenWidth / 9
                binding.otpView.setPinHeight(pinSize)
                binding.otpView.setPinWidth(pinSize)
            }

        val args = ValidationFragmentArgs.fromSavedStateHandle(viewModel.savedStateHandle)
        val isExisting = args.existing
        val email = args.email
        // A new session is requested only when existing is true.
        if (isExisting) viewModel.renewSession(email, requireContext())

        binding.progressBar.max = 6000
        binding.etEmail.apply {
            visibility = View.VISIBLE
            text = email
        }

            binding.otpView.apply {
                setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(6)))
                setPinViewEventListener(PinCompleteListener(this@ValidationFragment, args))
            }

        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed and a recreated
        // view receives the latest value.
        viewModel.state.observe(viewLifecycleOwner, Observer(ValidationStateHandler(this@ValidationFragment)))
    }


    fun showSnackbar(message: String) {
        // Dismissing first keeps at most one indefinite snackbar, which never times out on its
        // own.
        snackbar?.dismiss()
        snackbar = null
        // With no view, snackbar stays null and nothing is shown.
        snackbar = view?.let {
            Snackbar.make(it, message, Snackbar.LENGTH_INDEFINITE).apply {
                val snackbarColor = ResourcesCompat.getColor(resources, R.color.greenPWM, null)

                view.setBackgroundColor(snackbarColor)
                setActionTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                setAction(R.string.retry, ValidationRetryListener(this@ValidationFragment))
                snackbar = this
            }
        }
        snackbar?.show()
    }
}
