package app.viewutils

import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment

/** The toolbar's back arrow: kind 0 acts as the system back key for the fragment's activity. */
class NavigationClickListener(private val kind: Int, private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 0) fragment.activity?.onBackPressed()
    }
}

/** While the search field is open the other toolbar action is hidden. */
class SearchClickListener(private val menuItem: MenuItem?) : View.OnClickListener {
    override fun onClick(v: View) {
        menuItem?.isVisible = false
    }
}

/** Closing the search field shows the other action again and clears the query. */
class SearchCloseListener(
    private val menuItem: MenuItem?,
    private val onQueryChanged: (String) -> Unit,
) : SearchView.OnCloseListener {
    override fun onClose(): Boolean {
        menuItem?.isVisible = true
        onQueryChanged("")
        // false: the SearchView still collapses itself as usual.
        return false
    }
}
