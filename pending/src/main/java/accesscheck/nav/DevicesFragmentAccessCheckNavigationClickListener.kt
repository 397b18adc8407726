package accesscheck.nav

import android.view.View
import androidx.fragment.app.Fragment
import app.devices2.DevicesAction
import app.devices2.DevicesFragment

/**
 * Branch of the optimizer-merged class AccessCheckNavigationClickListener (kind other than 0) serving DevicesFragment: it rejoins AccessCheckNavigationClickListener's `when`
 * when DevicesFragment builds.
 */
class DevicesFragmentAccessCheckNavigationClickListener(private val navController: Fragment) : View.OnClickListener {
  override fun onClick(v: View) {
        val target = navController as DevicesFragment
        target.snackbarTimer(DevicesAction(navController as DevicesFragment))
  }
}
