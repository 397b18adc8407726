package app.scan

import android.Manifest
import android.view.View

import base.BaseFragment
import app.common.AppLogger
import app.core.util.LogTags

// kind selects which screen's button this listener serves.
class ClickListener(
    val target: BaseFragment,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // kind 0 needs a CameraFragment target, 1 a UserAccountFragment, anything else a
        // ScanQrFragment; a mismatch throws ClassCastException.
        when(kind) {
            0 -> onCameraClick()
        }
    }

    private fun onCameraClick() {
        (target as CameraFragment).requestPermissionLauncher.launch(Manifest.permission.CAMERA)
    }

}
