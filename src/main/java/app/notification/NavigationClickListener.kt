package app.notification

import android.content.Intent
import android.provider.Settings
import android.view.View
import base.BaseFragment

/** kind 1: the quick-actions panel's credential-provider button opens the system's provider settings. */
class NavigationClickListener(private val fragment: BaseFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            1 -> fragment.startActivity(Intent("android.settings.CREDENTIAL_PROVIDER"))
        }
    }
}
