package app.selection

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.filter.FilterDialog

/** A list toolbar's menu: the filter item opens the list's sort and filter sheet over the list. */
class MenuItemClickHandler(private val fragment: BaseSelectionFragment) : Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId != co.valrifen.android.R.id.filter) return false
        val dialog = FilterDialog.newInstance(sortFields(fragment.selectionMode), fragment.searchQuery, fragment.cancelable)
        fragment.selectionTracker = dialog
        dialog.show(fragment.childFragmentManager, "FilterDialog")
        return true
    }

    /** The fields each list's onFieldSelected sorts by, by selection mode. */
    private fun sortFields(mode: Int): List<String> = when (mode) {
        1 -> listOf("Nickname", "URL", "Username")
        11 -> listOf("Nickname", "Number", "Name", "Expiration Date")
        21 -> listOf("Nickname", "Name", "Type", "Number", "Expiration Date", "Country")
        31 -> listOf("Nickname", "First Name", "Last Name", "Email", "Number", "City", "Country")
        41 -> listOf("Name", "Content")
        else -> listOf("Nickname")
    }
}
