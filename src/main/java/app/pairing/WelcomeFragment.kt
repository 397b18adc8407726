package app.pairing

import addaccount.FragmentClickListener
import app.ui.layouts.SingleButtonBinding
import base.BaseFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Welcome screen shown during onboarding with a single action button.
 */
class WelcomeFragment : BaseFragment() {

  /**
   * Stays null until onCreateView runs, so later access goes through safe calls.
   */
  private var binding: SingleButtonBinding? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val binding = SingleButtonBinding.inflate(inflater, container, false)
    this.binding = binding
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The safe calls mean the click handler is registered only when a binding exists.
    // Its button leads to the main screen (FragmentClickListener's welcome kind).
    binding?.actionButton?.setOnClickListener(FragmentClickListener(2, this))
  }
}
