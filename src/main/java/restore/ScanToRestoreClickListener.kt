package restore

import android.view.View
import com.selrovel.signup.ui.prirelin.PrireLinAccountFragment

/** The restore screen's button: leave it as back does, with a fresh code, for the e-mail screen. */
class ScanToRestoreClickListener(private val fragment: PrireLinAccountFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.sendVerificationCode()
    }
}
