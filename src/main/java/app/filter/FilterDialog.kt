package app.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.valrifen.android.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The list screens' selection tracker is this sort/filter sheet (it is dismissed after a pick). */
typealias SelectionTracker = FilterDialog

/**
 * A list's sort and filter sheet: the fields it can be sorted by (the checked one is the current
 * sort), whether archived items are shown, and a reset to the first field with archived items off.
 */
class FilterDialog : BottomSheetDialogFragment() {

  lateinit var listener: FilterDialogListener
  internal lateinit var filterListAdapter: FilterListAdapter
  var fields: List<String> = emptyList()
  var checkedField = ""
  var showArchived = false

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
    inflater.inflate(R.layout.filter_dialog, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    filterListAdapter = FilterListAdapter(fields, checkedField, listener)
    view.findViewById<RecyclerView>(R.id.filter_list).apply {
      layoutManager = LinearLayoutManager(requireContext())
      adapter = filterListAdapter
    }
    view.findViewById<CheckBox>(R.id.filter_archived).apply {
      isChecked = showArchived
      setOnCheckedChangeListener { _, checked -> listener.setLoading(checked) }
    }
    view.findViewById<Button>(R.id.filter_reset).setOnClickListener(FilterSelectFirstListener(this))
  }
}
