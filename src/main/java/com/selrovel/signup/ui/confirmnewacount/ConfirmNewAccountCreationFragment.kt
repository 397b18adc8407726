package com.selrovel.signup.ui.confirmnewacount

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.selrovel.signup.R
import confirmaccount.ConfirmAccountArgsLoader
import confirmaccount.ConfirmAccountCheckedListener
import confirmaccount.ConfirmAccountClickListener
import confirmaccount.ConfirmAccountViewModelFactory
import confirmaccount.ViewModelSupplier
import di.inject
import javax.inject.Inject
import app.common.AppLogger
import app.core.util.tag
import app.core.util.viewBinding
import ui.binding.ButtonCheckBoxBinding

class ConfirmNewAccountCreationFragment : Fragment(R.layout.button_check_box_view) {
    private val bindingDelegate = viewBinding(ButtonCheckBoxBinding::bind)
    val binding by bindingDelegate

    @Inject
    lateinit var viewModelFactory: ConfirmAccountViewModelFactory

    /**
     * The factory lambda runs on first access of viewModel, which must come after onCreate assigns
     * viewModelFactory, or the lateinit read throws.
     */
    private val viewModel by viewModels<ConfirmAccountArgsLoader>(factoryProducer = ViewModelSupplier(this))

    /**
     * Called to do immediate initialization.
     *
     * @param savedInstanceState Bundle containing data from a recent failure or closure. Can be null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLogger.logDebug(tag(this) + "::onCreate")

        inject()

        // This replaces whatever inject() placed in the field, so the view model is always built
        // by this argument-less factory.
        viewModelFactory = ConfirmAccountViewModelFactory(
        )
    }

    /**
     * Initializes the UI after onCreateView.
     *
     * @param view               The root view of the Fragment.
     * @param savedInstanceState Bundle that may contain saved state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.rightButton.setOnClickListener { findNavController().navigate(R.id.action_confirmNewAccountCreationFragment_to_createPinFragment) }
        binding.checkBox.setOnCheckedChangeListener(ConfirmAccountCheckedListener(this))
        binding.leftButton.setOnClickListener(ConfirmAccountClickListener(this))
    }
}
