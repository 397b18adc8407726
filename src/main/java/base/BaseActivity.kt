package base

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

/** Base of the main screen: shows secondary screens over its content, back returns. */
open class BaseActivity : HostActivity() {

    /** Shows [fragment] in [containerId] on the back stack; a non-zero [transition] animates it. */
    open fun replaceMainContent(containerId: Int, fragment: Fragment, transition: Int) {
        val transaction = supportFragmentManager.beginTransaction()
            .replace(containerId, fragment)
            .addToBackStack(null)
        if (transition != 0) {
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        }
        transaction.commit()
    }

    fun replaceContent(containerId: Int, fragment: Fragment, transition: Int) =
        replaceMainContent(containerId, fragment, transition)

    fun replaceFragment(containerId: Int, fragment: Fragment, transition: Int) =
        replaceMainContent(containerId, fragment, transition)

    companion object {
        @JvmStatic
        fun setupRootView(root: View) = setupDrawer(root)
    }
}
