package accesscheck.nav

import android.view.View
import androidx.fragment.app.j_2
import com.selrovel.signup.ui.accesscheck.AccessCheckFragment
import app.devices2.DevicesAction
import app.devices2.DevicesFragment

class AccessCheckNavigationClickListener(
  private val type: Int,
  private val navController: j_2,
): View.OnClickListener {

  override fun onClick(v: View) {
    // type 0 casts navController to AccessCheckFragment, any other value to DevicesFragment; the
    // wrong type throws ClassCastException.
    when (type) {
      0 -> {
        val target = navController as AccessCheckFragment
        // Passes all five received arguments on unchanged.
        val direction = ActionAccessCheckFragmentToAccessRevokedFragment(
        email = target.viewModel.args.email,
        sessionToken = target.viewModel.args.sessionToken,
        isCall = target.viewModel.args.isCall,
        existing = target.viewModel.args.existing,
        timeOut = target.viewModel.args.timeOut
        )
        U0.b_2.a(target).l(direction)
      }

      else -> {
        val target = navController as DevicesFragment
        target.snackbarTimer(DevicesAction(navController as DevicesFragment))
      }
    }
  }
}
