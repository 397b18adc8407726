/*
 * Sets up a screen with three buttons. On creation it logs, runs injection and then assigns a new
 * PermissionChecker to its injected field. Once the view exists, each button gets its own listener
 * type, built from an integer argument and this fragment. The view model is obtained through a
 * provider built from this fragment.
 */
package com.selrovel.signup.ui.existing

import addaccount.ActionClickListener
import addaccount.FragmentClickListener
import addaccount.SaveClickListener
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import binding.FragmentSignupExistingAccountBinding
import com.selrovel.signup.R
import app.common.AppLogger
import app.compat2.PermissionChecker
import signup.existing.SignupExistingAccountFragmentArgsFactory
import signup.existing.SignupExistingAccountViewModelProvider
import di.FragmentInjector
import app.core.util.LogTags
import app.core.util.viewBinding
import javax.inject.Inject

class SignupExistingAccountFragment : Fragment(R.layout.fragment_signup_existing_account) {

	private val binding by viewBinding(FragmentSignupExistingAccountBinding::bind)

	@Inject
	lateinit var viewModelFactory: PermissionChecker

	/**
	 * viewModels is lazy, so the provider is used only on first access to viewModel, and no code
	 * in this class reads it.
	 */
	val viewModel by viewModels<SignupExistingAccountFragmentArgsFactory>(factoryProducer = SignupExistingAccountViewModelProvider(this))

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		AppLogger.logDebug(LogTags.tagOf(this) + "::onCreate")

		FragmentInjector.inject(this)
		// This runs after injection, so this new instance replaces whatever the injector put in
		// the field.
		viewModelFactory = PermissionChecker()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		// Each listener receives this fragment, so its handler can act on it; the contact button's
		// listener is given 2 while the other two are given 1.
		binding.contactSupportButton.setOnClickListener(ActionClickListener(2, this))
		binding.usePasswordButton.setOnClickListener(FragmentClickListener(1, this))
		binding.backToPurchasesButton.setOnClickListener(SaveClickListener(1, this))
	}
}
