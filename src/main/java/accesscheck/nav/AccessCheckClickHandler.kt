/*
 * One listener class serves two screens, chosen by type. Type 0 treats target as
 * AccessCheckFragment and navigates to the pairing tutorial with the email from its view model
 * args. Any other value treats target as MainActivity and shows its add-item dialog. A target of
 * the wrong class throws ClassCastException.
 */
package accesscheck.nav

import android.os.SystemClock
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.main.actions.CategoryDialogFragment
import co.valrifen.android.ui.main.MainActivity
import com.selrovel.signup.ui.accesscheck.AccessCheckFragment

class AccessCheckClickHandler(
  private val type: Int,
  private val target: Any,
): View.OnClickListener {

  override fun onClick(v: View) {
    when (type) {
      0 -> {
        target as AccessCheckFragment
        val direction = ActionAccessCheckFragmentToPairingTutorialFragment(target.viewModel.args.email)
        NavHostFragment.findNavController(target).navigate(direction)
      }
      else -> {
        val activity = target as MainActivity
        // Ignore clicks that come less than a second after the last handled one
        if (SystemClock.elapsedRealtime() - activity.lastClickTime >= 1000L) {
          activity.lastClickTime = SystemClock.elapsedRealtime()
          // The dialog fragment is created once, kept on the activity and reused on later clicks.
          if (activity.addItemDialog == null) {
            activity.addItemDialog = CategoryDialogFragment()
          }
          val dialog = activity.addItemDialog
          if (dialog != null) {
            val transaction = activity.supportFragmentManager.beginTransaction()
            transaction.add(dialog, "add item dialog")
            // commitAllowingStateLoss lets the add go through after the activity's state is saved,
            // where commit would throw.
            transaction.commitAllowingStateLoss()
          }
        }
      }

    }
  }
}
