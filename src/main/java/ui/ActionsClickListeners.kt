package ui

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View

/** The quick-actions panel's autofill button: asks the system to make this app the autofill service. */
class ActionsClickListener(private val fragment: ActionsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val context = fragment.requireContext()
        fragment.startActivity(Intent(Settings.ACTION_REQUEST_SET_AUTOFILL_SERVICE, Uri.parse("package:" + context.packageName)))
    }
}

/** The quick-actions panel's accessibility button: opens the accessibility services settings. */
class MainController(private val fragment: ActionsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.startActivity(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS))
    }
}
