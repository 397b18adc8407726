package clicks

import android.os.SystemClock
import android.view.View
import app.main.actions.CategoryDialogFragment
import co.valrifen.android.ui.main.MainActivity

/**
 * The header's add button (kind 1): opens the add-item type picker, at most once a second; the
 * picker is made once and shown again on later taps. accesscheck.nav.AccessCheckClickHandler holds
 * the same branch and becomes this name once its sign-up branch builds.
 */
class HeaderIconClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = target as MainActivity
        if (SystemClock.elapsedRealtime() - activity.lastClickTime < 1000L) return
        activity.lastClickTime = SystemClock.elapsedRealtime()
        val dialog = activity.addItemDialog ?: CategoryDialogFragment().also { activity.addItemDialog = it }
        activity.supportFragmentManager.beginTransaction().add(dialog, "add item dialog").commitAllowingStateLoss()
    }
}
