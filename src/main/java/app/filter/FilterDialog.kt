package app.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.valrifen.android.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The list screens' selection tracker is this sort/filter sheet (it is dismissed after a pick). */
typealias SelectionTracker = FilterDialog

/**
 * A list's sort and filter sheet, shown over the list (its parent fragment, which hears the picks):
 * the fields it can be sorted by (the checked one is the current sort), whether archived items are
 * shown, and a reset to the first field with archived items off.
 */
class FilterDialog : BottomSheetDialogFragment() {

  val listener: FilterDialogListener get() = requireParentFragment() as FilterDialogListener
  internal lateinit var filterListAdapter: FilterListAdapter

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
    inflater.inflate(R.layout.filter_dialog, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val args = requireArguments()
    filterListAdapter = FilterListAdapter(args.getStringArrayList(FIELDS).orEmpty(), args.getString(CHECKED_FIELD, ""), listener)
    view.findViewById<RecyclerView>(R.id.filter_list).apply {
      layoutManager = LinearLayoutManager(requireContext())
      adapter = filterListAdapter
    }
    view.findViewById<CheckBox>(R.id.filter_archived).apply {
      isChecked = args.getBoolean(SHOW_ARCHIVED)
      setOnCheckedChangeListener { _, checked -> listener.setLoading(checked) }
    }
    view.findViewById<Button>(R.id.filter_reset).setOnClickListener(FilterSelectFirstListener(this))
  }

  companion object {
    private const val FIELDS = "fields"
    private const val CHECKED_FIELD = "checkedField"
    private const val SHOW_ARCHIVED = "showArchived"

    fun newInstance(fields: List<String>, checkedField: String, showArchived: Boolean) = FilterDialog().apply {
      arguments = bundleOf(FIELDS to ArrayList(fields), CHECKED_FIELD to checkedField, SHOW_ARCHIVED to showArchived)
    }
  }
}
