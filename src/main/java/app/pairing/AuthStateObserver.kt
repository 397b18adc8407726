/*
 * Reacts to pairing events by driving the scan fragment's UI. invoke unwraps each event, then
 * picks one action per event kind: navigation, a snackbar, a log entry, or work on the fragment's
 * timeoutTimer. The Reset branch stores a newly started timer in that field and the Idle branch
 * cancels whatever timer it holds, so the two events share that state through the fragment.
 */
package app.pairing

import app.core.util.LogTags
import app.common.AppLogger
import app.common.TextHelpers
import app.device.registration.AddDeviceFragment
import app.pairing.PairingEvent.Completed
import app.pairing.PairingEvent.Connecting
import app.pairing.PairingEvent.Error
import app.pairing.PairingEvent.GotoDevicesPage
import app.pairing.PairingEvent.Idle
import app.pairing.PairingEvent.Paused
import app.pairing.PairingEvent.PromptDeviceInfoFragment
import app.pairing.PairingEvent.Reset
import app.pairing.PairingEvent.ShowErrorInit
import app.pairing.PairingEvent.ShowLoading
import co.valrifen.android.R
import co.valrifen.android.ui.main.MainActivity
import com.google.android.material.snackbar.Snackbar
import event.EventValue
import android.os.Bundle
import android.view.View

class AuthStateObserver(
  private val fragment: ScanQrFragment,
  private val viewModel: DevicePairingViewModel
) : (EventValue<PairingEvent>) -> Unit {
  override fun invoke(eventValue: EventValue<PairingEvent>) {
    // When the wrapper yields null, the call returns and no branch runs.
    val action = eventValue() ?: return

    when (action) {
      Idle -> {
        fragment.timeoutTimer?.cancel()
      }
      Completed -> {
        fragment.activity?.onBackPressed()
      }
      is PromptDeviceInfoFragment -> {
        val addDeviceFragment = AddDeviceFragment()
        // The device screen gets the public key, a false onboarding flag and the device details as
        // their toString text.
        addDeviceFragment.arguments =
          Bundle().apply {
            putString("co.valrifen.android.publickey_arg", action.publicKey)
            putBoolean("co.valrifen.android.from_onboarding", false)
            putString("co.valrifen.android.device_details_arg", action.deviceDetailsObj.toString())
          }
        fragment.showFragment(addDeviceFragment, 0)
      }
      is GotoDevicesPage -> {
        (fragment.requireActivity() as MainActivity).onHomeClick()
      }
      is ShowErrorInit -> {
        // The !! means this branch expects the fragment's view binding to be set and throws if it
        // is null.
        fragment.binding!!.progressBar.visibility = View.GONE
        val errorMessage = action.errorMessage
        // A snackbar appears only when the message has text and the fragment still has a view.
        if (TextHelpers.hasText(errorMessage)) {
          fragment.view?.let { Snackbar.make(it, errorMessage, Snackbar.LENGTH_LONG).show() }
        }
      }
      Connecting -> {
        fragment.view?.let {
          Snackbar.make(
            it,
            fragment.getString(R.string.error_connect_wifi_to_hub),
            Snackbar.LENGTH_LONG
          ).show()
        }
      }
      Paused -> {
        // During onboarding the welcome screen is shown; otherwise the current screen is popped
        // off the back stack.
        if (fragment.isOnboarding) {
          fragment.showFragment(WelcomeFragment(), 0)
        } else {
          fragment.parentFragmentManager.popBackStack()
        }
      }
      Reset -> {
        // The started timer is kept so that a later Idle event can cancel it.
        fragment.timeoutTimer = ConnectionTimeoutTimer(fragment).start()
      }
      is Error -> {
        // The log tag is built from the view model.
        AppLogger.error("${LogTags.of(viewModel)}::showErrorUi error", action.error)
      }
      is ShowLoading -> {
      }
    }
  }
}
