package app.itemlist

import android.view.View
import base.BaseFragment

/** Kind 1: the backup screen's back button closes the screen. */
class ItemClickListener(private val fragment: BaseFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
