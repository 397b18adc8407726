package app.viewutils

import androidx.core.content.ContextCompat

import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import co.valrifen.android.R

/**
 * Does nothing when no view is given or the input method service is unavailable.
 */
fun Fragment.hideKeyboard(view: View?) {
    val target = view ?: return
    val systemService = q0().getSystemService("input_method")
    // A service of any other type is treated as absent instead of throwing.
    val manager: InputMethodManager? = if (systemService is InputMethodManager) systemService else null
    val inputManager = manager ?: return
    inputManager.hideSoftInputFromWindow(target.windowToken, 0)
}

fun Fragment.setupToolbar(toolbar: Toolbar, menuRes: Int) {
    toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
    val navigationIcon = toolbar.navigationIcon
    if (navigationIcon != null) {
        // menuRes is used as a colour resource for the navigation icon tint.
        navigationIcon.setTint(ContextCompat.getColor(r0(), menuRes))
    }
    val listener = NavigationClickListener(0, this)
    toolbar.setNavigationOnClickListener(listener)
}

fun Fragment.setupSearchView(searchItem: MenuItem, menuItem: MenuItem, onQueryChanged: (String) -> Unit) {
    val searchView = searchItem.getActionView() as SearchView?
    if (searchView != null) {
        // Int.MAX_VALUE removes the default width cap, so the expanded field can span the toolbar.
        searchView.setMaxWidth(Int.MAX_VALUE)
        val searchClickListener = SearchClickListener(menuItem)
        searchView.setOnSearchClickListener(searchClickListener)
        val queryListener = object : SearchView.k_2 {
            override fun onQueryTextSubmit(query: String) {
                // Submitting collapses the search item first, then still forwards the query.
                searchItem.collapseActionView()
                onQueryChanged(query)
            }

            override fun onQueryTextChange(query: String) {
                onQueryChanged(query)
            }
        }
        searchView.setOnQueryTextListener(queryListener)
        val closeListener = SearchCloseListener(menuItem, onQueryChanged)
        searchView.setOnCloseListener(closeListener)
    }
}
