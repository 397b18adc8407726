package restore

import android.view.View
import com.selrovel.signup.ui.scantorestore.ScanToRestoreAccountFragment

/** The restore screen's button: leave it as back does, with a fresh code, for the e-mail screen. */
class ScanToRestoreClickListener(private val fragment: ScanToRestoreAccountFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.sendVerificationCode()
    }
}
