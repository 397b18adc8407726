package recent

import android.view.View
import base.BaseFragment

/** Shows the recent screen's pending-request mark (kind 0) while pending requests exist. */
class PendingStateHandler(val fragment: BaseFragment, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val pending = value as Boolean
        (fragment as RecentFragment).binding?.pendingIcon?.visibility = if (pending) View.VISIBLE else View.GONE
    }
}
