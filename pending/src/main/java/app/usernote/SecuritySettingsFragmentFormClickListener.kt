package app.usernote

import android.view.View
import base.BaseFragment
import app.pinunlock.PinUnlockFragment as MasterPasswordFragment
import app.security.lock.SecuritySettingsFragment

/**
 * Branch of the optimizer-merged class FormClickListener (any kind but 0) serving SecuritySettingsFragment: it rejoins FormClickListener's `when`
 * when SecuritySettingsFragment builds.
 */
class SecuritySettingsFragmentFormClickListener(val owner: BaseFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
                val screen = MasterPasswordFragment()
                (owner as SecuritySettingsFragment).navigateTo(screen, 0)
    }
}
