/*
 * Forwards each query change, lowercased, to the sheet's adapter filter; returning false keeps
 * SearchView's default handling.
 */
package app.folders

import android.widget.SearchView

class FolderSearchListener(private val sheet: FolderPickerSheet) : SearchView.OnQueryTextListener {

    override fun onQueryTextSubmit(query: String): Boolean {
        return false
    }

    override fun onQueryTextChange(newText: String): Boolean {
        sheet.adapter.filter.filter(newText.lowercase())
        return false
    }
}
