package app.scan

import androidx.activity.result.ActivityResultCallback
import com.journeyapps.barcodescanner.ScanIntentResult

/** The scanner's result: the scanned text goes to the screen that asked for it; the scan screen closes. */
class PresenterCallback(private val fragment: CameraFragment) : ActivityResultCallback<ScanIntentResult> {
    override fun onActivityResult(result: ScanIntentResult) {
        result.contents?.let { fragment.listener?.onResult(it) }
        fragment.parentFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
    }
}

/** kind 0: the camera may be used (or not): the scan screen's message says which. */
class ScanEnabledHandler(private val fragment: CameraFragment, private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        if (kind == 0) fragment.binding?.actionButton?.isEnabled = !enabled
    }
}
