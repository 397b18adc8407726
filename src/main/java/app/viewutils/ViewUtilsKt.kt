/*
 * Fragment helpers for hiding the soft keyboard, giving a toolbar a back arrow that the fragment
 * handles, and wiring a SearchView so that every query change reaches one callback. Each extension
 * also has a plain static form for callers that pass the fragment as an argument.
 */
package app.viewutils

import androidx.core.content.ContextCompat

import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import co.valrifen.android.R

fun Fragment.hideKeyboard(view: View?) {
    // Does nothing when there is no view, no activity, or the service is not an
    // InputMethodManager.
    val target = view ?: return
    val systemService = activity?.getSystemService("input_method")
    val manager: InputMethodManager? = if (systemService is InputMethodManager) systemService else null
    val inputManager = manager ?: return
    inputManager.hideSoftInputFromWindow(target.windowToken, 0)
}

fun Fragment.setupToolbar(toolbar: Toolbar, menuRes: Int) {
    toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
    val navigationIcon = toolbar.navigationIcon
    if (navigationIcon != null) {
        // menuRes is passed to getColor, so it must name a color resource.
        navigationIcon.setTint(ContextCompat.getColor(requireContext(), menuRes))
    }
    val listener = NavigationClickListener(0, this)
    toolbar.setNavigationOnClickListener(listener)
}

fun Fragment.setupSearchView(searchItem: MenuItem, menuItem: MenuItem?, onQueryChanged: (String) -> Unit) {
    val searchView = searchItem.getActionView() as SearchView?
    if (searchView != null) {
        // Lifts the default width cap so the expanded search view can fill the toolbar.
        searchView.setMaxWidth(Int.MAX_VALUE)
        val searchClickListener = SearchClickListener(menuItem)
        searchView.setOnSearchClickListener(searchClickListener)
        val queryListener = object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // On submit, the action view collapses before the callback receives the final
                // query. Returning true marks the event as handled.
                searchItem.collapseActionView()
                onQueryChanged(query)
                return true
            }

            override fun onQueryTextChange(query: String): Boolean {
                onQueryChanged(query)
                return true
            }
        }
        searchView.setOnQueryTextListener(queryListener)
        val closeListener = SearchCloseListener(menuItem, onQueryChanged)
        searchView.setOnCloseListener(closeListener)
    }
}

/** The same set-up without a tint on the back arrow. */
fun Fragment.setupToolbar(toolbar: Toolbar) {
    toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
    toolbar.setNavigationOnClickListener(NavigationClickListener(0, this))
}

// The same functions in their plain form, setupToolbar(fragment, toolbar, colorRes).
@JvmName("setupToolbarOf")
fun setupToolbar(fragment: Fragment, toolbar: Toolbar, menuRes: Int) = fragment.setupToolbar(toolbar, menuRes)

/**
 * JvmName is needed because the extension compiles to a static method with the same parameters;
 * without it the two would clash on the JVM.
 */
@JvmName("setupSearchViewOf")
fun setupSearchView(fragment: Fragment, searchItem: MenuItem, menuItem: MenuItem?, onQueryChanged: (String) -> Unit) =
    fragment.setupSearchView(searchItem, menuItem, onQueryChanged)

/**
 * Uses the fragment's own view, which is null before onCreateView and after the view is destroyed;
 * in that case nothing happens.
 */
fun Fragment.hideKeyboard() = hideKeyboard(view)

/**
 * Renamed for the same reason as setupSearchViewOf.
 */
@JvmName("hideKeyboardOf")
fun hideKeyboard(fragment: Fragment, view: View?) = fragment.hideKeyboard(view)
