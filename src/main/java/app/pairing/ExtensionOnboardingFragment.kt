/*
 * Onboarding screen with two buttons whose behaviour depends on a flag read from the fragment's
 * arguments in onCreate. The positive button opens the QR scan screen and passes that flag along.
 * The negative button finishes the activity with RESULT_OK, first starting MainActivity when the
 * flag is set.
 */
package app.pairing

import app.ui.layouts.TwoButtonBinding
import base.BaseFragment
import co.valrifen.android.MykiApp
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import co.valrifen.android.ui.main.MainActivity

/**
 * Onboarding prompt about the extension, offering two actions.
 */
class ExtensionOnboardingFragment : BaseFragment() {

  private var binding: TwoButtonBinding? = null

  private var isExtensionOnboarding = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // A missing arguments bundle or a missing key both leave the flag false.
    isExtensionOnboarding = arguments?.getBoolean("co.valrifen.android.extension_onboarding") ?: false

    MykiApp.from(requireContext()).appComponent.inject(this)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val binding = TwoButtonBinding.inflate(inflater, container, false)
    // The binding is stored so that onViewCreated can reach the buttons.
    this.binding = binding
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The safe calls register listeners only when a binding exists.
    binding?.positiveButton?.setOnClickListener {
      // The scan screen, told that it runs in the onboarding.
      showFragment(ScanQrFragment().apply {
        // The scan screen gets the onboarding flag, skip set to true and never-show set to false.
        arguments = bundleOf("co.valrifen.android.scan_qr_onboarding" to isExtensionOnboarding,
          "co.valrifen.android.scan_qr_skip" to true, "co.valrifen.android.scan_qr_never_show" to false)
      }, 0)
    }

    binding?.negativeButton?.setOnClickListener {
      // During the extension onboarding, skip goes on to the main screen.
      if (isExtensionOnboarding) {
        requireActivity().startActivity(Intent(requireContext(), MainActivity::class.java))
      }
      // The result is set before finish so that the caller receives RESULT_OK.
      requireActivity().setResult(Activity.RESULT_OK)
      requireActivity().finish()
    }
  }
}
