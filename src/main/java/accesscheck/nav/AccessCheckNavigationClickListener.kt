package accesscheck.nav

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.selrovel.signup.ui.accesscheck.AccessCheckFragment

class AccessCheckNavigationClickListener(
  private val type: Int,
  private val navController: Fragment,
): View.OnClickListener {

  override fun onClick(v: View) {
    // type 0 casts navController to AccessCheckFragment, any other value to DevicesFragment; the
    // wrong type throws ClassCastException. (The DevicesFragment kind waits in
    // pending/ as DevicesFragmentAccessCheckNavigationClickListener until it builds.)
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
        NavHostFragment.findNavController(target).navigate(direction)
      }

    }
  }
}
