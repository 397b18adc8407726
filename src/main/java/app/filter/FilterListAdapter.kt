/*
 * Shows each field name as a radio option in a RecyclerView and checks the one matching
 * checkedField. Every bind attaches fresh checked-change and row-click listeners built from that
 * field and the holder. The holder carries the FilterDialogListener given to the adapter, so those
 * listeners reach the dialog through it.
 */
package app.filter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.layouts.RadioOptionBinding

internal class FilterListAdapter(
  val fields: List<String>,
  private val checkedField: String,
  private val filterDialogListener: FilterDialogListener,
) : RecyclerView.Adapter<FilterListAdapter.FilterViewHolder>() {
  override fun getItemCount(): Int {
    return fields.size
  }

  override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
    val field = fields[position]
    holder.binding.optionLabel.text = field
    // With no checked field, the first item is shown as checked
    val isChecked = field == checkedField || checkedField == "" && holder.layoutPosition == 0
    holder.binding.optionRadio.isChecked = isChecked
    holder.binding.optionRadio.setOnCheckedChangeListener(FilterCheckedChangeListener(holder, field))
    holder.binding.root.setOnClickListener(FilterItemClickListener(field, checkedField, holder))
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
    val binding = RadioOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return FilterViewHolder(binding.root, binding, filterDialogListener)
  }

  /**
   * Holds the inflated option binding plus the dialog listener that the per-row click handlers
   * call.
   */
  internal class FilterViewHolder(rootView: ConstraintLayout, val binding: RadioOptionBinding, val filterDialogListener: FilterDialogListener) : RecyclerView.ViewHolder(rootView)
}
