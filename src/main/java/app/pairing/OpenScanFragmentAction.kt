/*
 * Opens the camera scan screen for a ScanQrFragment and registers that fragment as the camera
 * screen's listener.
 */
package app.pairing

import app.scan.CameraFragment
import co.valrifen.android.ui.main.MainActivity
import android.os.Bundle

class OpenScanFragmentAction(
  private val host: ScanQrFragment
) : () -> Unit {
  override fun invoke() {
    // The auto-lock flag is set only when the host's activity is a MainActivity.
    if (host.activity is MainActivity) {
      (host.activity as MainActivity).suppressAutoLock = true
    }

    val cameraFragment =
      CameraFragment().apply {
        arguments =
          Bundle().apply {
            putInt("EXTRA_SCAN_TYPE", 4)
          }
        listener = this@OpenScanFragmentAction.host
      }

    host.showFragment(cameraFragment, 0)
  }
}
