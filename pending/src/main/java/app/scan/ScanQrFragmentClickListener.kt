package app.scan

import android.Manifest
import android.view.View
import app.account.SaveAccountErrorHandler
import app.account.SaveAccountSuccessHandler
import app.account.UserAccountFragment
import base.BaseFragment
import app.base.ResultFragment
import app.common.AppLogger
import app.core.util.LogTags
import app.pairing.ScanQrFragment
import app.pairing.WelcomeFragment

/**
 * Branch of the optimizer-merged class ClickListener (any kind but 0 and 1) serving ScanQrFragment: it rejoins ClickListener's `when`
 * when ScanQrFragment builds.
 */
class ScanQrFragmentClickListener(val target: BaseFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // Onboarding goes on to the welcome screen; otherwise the scan screen closes.
        if ((target as ScanQrFragment).isOnboarding) {
            target.showFragment(WelcomeFragment(), 0)
        } else {
            target.finishScreen()
        }
    }
}
