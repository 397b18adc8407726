/*
 * Sets up a screen that, once created, logs, runs injection and then assigns a new MainController
 * to its injected field. When the view exists, it wires the label's links and the button to
 * listener objects that receive this fragment. It then plays a progress animation followed by two
 * staggered image scale-ups. On destroy it notifies the view model's lifecycle handler.
 */
package com.selrovel.signup.ui.createpincode

import android.animation.ObjectAnimator
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import binding.FragmentCreatePinCodeBinding
import com.selrovel.signup.R
import app.common.AppLogger
import controller.MainController
import di.FragmentInjector
import pincode.ContinueClickListener
import pincode.LinkClickListener
import app.pincode.PinCodeViewModel
import app.pincode.PinCodeViewModelFactory
import app.core.util.LogTags
import app.core.util.viewBinding
import javax.inject.Inject

class CreatePinCodeFragment : Fragment(R.layout.fragment_create_pin_code) {
	val binding by viewBinding(FragmentCreatePinCodeBinding::bind)

	@Inject
	lateinit var viewModelFactory: MainController

	private val viewModel by viewModels<PinCodeViewModel>(factoryProducer = PinCodeViewModelFactory(this))

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		AppLogger.logDebug(LogTags.tagOf(this) + "::onCreate")

		FragmentInjector.inject(this)
		// This runs after injection, so this new instance replaces whatever the injector put in
		// the field.
		viewModelFactory = MainController()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		val label = binding.label

		// LinkMovementMethod makes links inside the label's text respond to taps, while the click
		// listener below handles taps on the label as a whole.
		label.movementMethod = LinkMovementMethod.getInstance()
		label.setOnClickListener(LinkClickListener(this))

		binding.button.setOnClickListener(ContinueClickListener(this))

		// Animates the progress property from 0 to 500 over 1000 ms, easing in and out; the image
		// animations below are delayed to begin as this one ends.
		val animator =
			ObjectAnimator.ofInt(binding.progress, "progress", 0, 500)
		animator.duration = 1000
		animator.interpolator = AccelerateDecelerateInterpolator()
		animator.start()

		// ViewPropertyAnimator starts by itself, with no explicit start call; the left image
		// scales from 1000 to 1100 ms and the right from 1100 to 1200 ms.
		binding.leftImage.animate()
			.scaleX(1f)
			.scaleY(1f)
			.setDuration(100)
			.setStartDelay(1000)

		binding.rightImage.animate()
			.scaleX(1f)
			.scaleY(1f)
			.setDuration(100)
			.setStartDelay(1100)
	}

	// Forwards this lifecycle callback to the view model.
	override fun onDestroy() {
		super.onDestroy()

		viewModel.lifecycleHandler.handle()
	}
}
