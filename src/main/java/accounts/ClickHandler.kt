package accounts

import android.view.View
import base.BaseFragment
import addaccount2.AddAccountFragment

/**
 * Kind 0: the fragment must be an AccountsFragment, or the cast throws. (The other kind,
 * AutofillFragment's, waits in AutofillFragmentClickHandler.)
 */
class ClickHandler(private val fragment: BaseFragment, private val i: Int): View.OnClickListener {
	public override fun onClick(view: View) {
		when (i) {
			0 -> {
				val container = fragment as AccountsFragment
				// When cancelable is set, a click stops the loading state instead of opening the
				// add-account screen.
				if (container.cancelable) {
					container.setLoading(false)
				} else {
					container.openFragment(AddAccountFragment(), 0)
				}
			}
		}
	}
}
