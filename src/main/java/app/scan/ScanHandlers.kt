package app.scan

import androidx.activity.result.ActivityResultCallback
import com.journeyapps.barcodescanner.ScanIntentResult

/**
 * The scanner's result: the scanned text goes to the screen that asked for it; the scan screen closes.
 * A scan screen shown in place of that screen (replace and addToBackStack) closes by its back-stack
 * entry, so that screen shows again; one only added (no entry) is removed.
 */
class PresenterCallback(private val fragment: CameraFragment) : ActivityResultCallback<ScanIntentResult> {
    override fun onActivityResult(result: ScanIntentResult) {
        result.contents?.let { fragment.listener?.onResult(it) }
        val manager = fragment.parentFragmentManager
        if (manager.backStackEntryCount > 0) {
            manager.popBackStack()
        } else {
            manager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
    }
}

/** kind 0: the camera may be used (or not): the scan screen's message says which. */
class ScanEnabledHandler(private val fragment: CameraFragment, private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        if (kind == 0) fragment.binding?.actionButton?.isEnabled = !enabled
    }
}
