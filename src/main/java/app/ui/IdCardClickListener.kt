package app.ui

import android.view.View
import base.BaseFragment
import app.common.AppLogger
import app.core.util.LogTags
import app.identity.signup.AddUserIdentityFragment

/**
 * Shared click handler for two screens. Action 0 needs a UserIdCardFragment and any other value an
 * AddUserIdentityFragment; a mismatched fragment fails the cast.
 */
class IdCardClickListener(
    val fragment: BaseFragment,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(target: View) {
        when (action) {
            else -> (fragment as AddUserIdentityFragment).getController().start()
        }
    }
}
