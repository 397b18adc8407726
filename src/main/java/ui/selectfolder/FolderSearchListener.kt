/*
 * Passes each change in the search text, lowercased with Locale.ROOT, to a new FolderFilter on the
 * sheet's adapter. Submitting the query does nothing.
 */
package ui.selectfolder

import android.widget.SearchView
import java.util.Locale

class FolderSearchListener(val sheet: SelectFolderBottomSheet) : SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String): Boolean {
        return false
    }

    override fun onQueryTextChange(newText: String): Boolean {
        val filter = SelectFolderBsAdapter.FolderFilter(sheet.selectFolderBsAdapter)
        filter.filter(newText.lowercase(Locale.ROOT))
        return false
    }
}
