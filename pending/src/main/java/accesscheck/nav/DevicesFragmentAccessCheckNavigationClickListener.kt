package accesscheck.nav

import android.view.View
import androidx.fragment.app.Fragment
import app.devices2.DevicesAction
import app.devices2.DevicesFragment

/**
 * Branch of the optimizer-merged class AccessCheckNavigationClickListener (kind other than 0) serving DevicesFragment:
 * app.devices2.DevicesAction and a DevicesFragment.snackbarTimer(action) function exist in no version (the built
 * screen's snackbarTimer is a CountDownTimer), and nothing constructs this kind.
 */
class DevicesFragmentAccessCheckNavigationClickListener(private val navController: Fragment) : View.OnClickListener {
  override fun onClick(v: View) {
        val target = navController as DevicesFragment
        target.snackbarTimer(DevicesAction(navController as DevicesFragment))
  }
}
