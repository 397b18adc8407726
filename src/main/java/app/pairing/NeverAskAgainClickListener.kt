package app.pairing

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.google.android.material.snackbar.Snackbar

/** The camera-never-ask-again message's button: closes it and opens the app's system settings, where the permission is granted. */
class NeverAskAgainClickListener(
    private val fragment: ScanQrFragment,
    private val snackBar: Snackbar
) : View.OnClickListener {
    override fun onClick(view: View) {
        snackBar.dismiss()
        val context = fragment.requireContext()
        fragment.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        )
    }
}
