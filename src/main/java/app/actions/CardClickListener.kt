package app.actions

import android.view.View
import app.security.lock.SecuritySettingsFragment

/**
 * A settings row's title click. Kind 2 (the Android 10 authentication title) flips the check box
 * beside it, as a click on the box itself would.
 */
class CardClickListener(private val owner: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            2 -> (owner as SecuritySettingsFragment).binding?.fingerAuthCheck?.toggle()
        }
    }
}
