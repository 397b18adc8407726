package accesscheck.nav

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.selrovel.signup.ui.accesscheck.AccessCheckFragment

class AccessCheckClickHandler(
  private val type: Int,
  private val target: Any,
): View.OnClickListener {

  override fun onClick(v: View) {
    // type 0 expects target to be an AccessCheckFragment, any other value a MainActivity; a
    // mismatched target throws ClassCastException. (The MainActivity kind waits in
    // pending/ as MainActivityAccessCheckClickHandler until the main screen builds.)
    when (type) {
      0 -> {
        target as AccessCheckFragment
        val direction = ActionAccessCheckFragmentToPairingTutorialFragment(target.viewModel.args.email)
        NavHostFragment.findNavController(target).navigate(direction)
      }

    }
  }
}
