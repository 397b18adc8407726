/*
 * Reports a tapped filter row's field to the holder's dialog listener, skipping the call when that
 * field is already checked.
 */
package app.filter

import android.view.View
import app.filter.FilterListAdapter.FilterViewHolder

internal class FilterItemClickListener(
  private val field: String,
  private val checkedField: String,
  private val holder: FilterViewHolder,
) : View.OnClickListener {
  override fun onClick(t: View?) {
    if (field != checkedField) {
      holder.filterDialogListener.onFieldSelected(field)
    }
  }
}
