package app.filter

import android.widget.CompoundButton
import app.filter.FilterListAdapter.FilterViewHolder

/** Checking a field's radio button reports that field as the sort field. */
internal class FilterCheckedChangeListener(
  private val holder: FilterViewHolder,
  private val field: String,
) : CompoundButton.OnCheckedChangeListener {
  override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
    if (isChecked && buttonView.isPressed) {
      holder.filterDialogListener.onFieldSelected(field)
    }
  }
}
