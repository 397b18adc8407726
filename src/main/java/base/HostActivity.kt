package base

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat

/** Base of the activities that host the app's fragments in their layout. */
open class HostActivity : AppCompatActivity() {

    companion object {
        /**
         * Prepares a layout root before it becomes the content view: the activities draw under the
         * system bars (FLAG_LAYOUT_NO_LIMITS), so the root keeps its content clear of them.
         */
        @JvmStatic
        fun setupDrawer(root: View) {
            root.fitsSystemWindows = true
            ViewCompat.requestApplyInsets(root)
        }
    }
}
