package app.itemlist

import android.view.View
import co.valrifen.android.R

/** Kind 0: a tap on the list's result count opens the toolbar's search. */
class ItemListClickListener(private val fragment: ItemListFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> fragment.binding?.toolbar?.menu?.findItem(R.id.ic_search)?.expandActionView()
        }
    }
}
