package app.pin

import android.view.View
import app.pairing.ScanQrFragment

/** Clicks of the pairing screen's views; kind 1 is its extension hint, which is not shown again once tapped. */
class ViewClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> {
                val fragment = target as ScanQrFragment
                fragment.viewModel.preferencesManager.sharedPreferences.edit().putBoolean("showPairingExtensionInfo", false).apply()
                view.visibility = View.INVISIBLE
            }
        }
    }
}
