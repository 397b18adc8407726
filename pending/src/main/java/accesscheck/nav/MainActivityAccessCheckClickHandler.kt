package accesscheck.nav

import android.os.SystemClock
import android.view.View
import app.main.actions.CategoryDialogFragment
import co.valrifen.android.ui.main.MainActivity

/**
 * Branch of the optimizer-merged class AccessCheckClickHandler (kind other than 0) serving MainActivity: it rejoins AccessCheckClickHandler's `when`
 * when MainActivity builds.
 */
class MainActivityAccessCheckClickHandler(private val target: Any) : View.OnClickListener {
  override fun onClick(v: View) {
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
