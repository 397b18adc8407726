package accesscheck.nav

import android.os.SystemClock
import android.view.View
import app.main.actions.CategoryDialogFragment
import co.valrifen.android.ui.main.MainActivity
import com.selrovel.signup.ui.accesscheck.AccessCheckFragment

class AccessCheckClickHandler(
  private val target: Any,
  private val type: Int,
): View.OnClickListener {

  override fun onClick(v: View) {
    // type 0 expects target to be an AccessCheckFragment, any other value a MainActivity; a
    // mismatched target throws ClassCastException.
    when (type) {
      0 -> {
        target as AccessCheckFragment
        val direction = ActionAccessCheckFragmentToPairingTutorialFragment(target.viewModel.args.email)
        U0.b_2.a(target).l(direction)
      }

      else -> {
        val activity = target as MainActivity
        // Ignore clicks that come less than a second after the last handled one
        if (SystemClock.elapsedRealtime() - activity.lastClickTime >= 1000L) {
          // The timestamp is stored before the dialog is shown, so a rejected click shows nothing.
          activity.lastClickTime = SystemClock.elapsedRealtime()
          // The dialog is created once and then reused on later clicks.
          if (activity.addItemDialog == null) {
            activity.addItemDialog = CategoryDialogFragment()
          }
          val dialog = activity.addItemDialog
          if (dialog != null) {
            val transaction = androidx.fragment.app.a_2(activity.y())
            transaction.d(0, dialog, "add item dialog", 1)
            transaction.h(true)
          }
        }
      }
    }
  }
}
