/*
 * On click, clears the dialog's loading state, then selects the adapter's first field; an empty
 * field list throws IndexOutOfBoundsException.
 */
package app.filter

import android.view.View

internal class FilterSelectFirstListener(private val filterDialog: FilterDialog) : View.OnClickListener {
  override fun onClick(theView: View?) {
    filterDialog.listener.setLoading(false)
    val index = 0
    val field = filterDialog.filterListAdapter.fields[index]
    filterDialog.listener.onFieldSelected(field)
  }
}
