/*
 * Bottom sheet that lists the constructor's folders with single selection and a search box.
 * onViewCreated builds the adapter and a SelectionTracker keyed by uuid, then hands the tracker to
 * the adapter. When clearButton is clicked, DialogClickListener uses that tracker to pass the
 * chosen folder to listener. Listener comes from the parent fragment or from a caller, and it is
 * cleared when the view is destroyed.
 */
package ui.selectfolder

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.model.FolderItem as Folder
import app.ui.layouts.SelectFolderBinding
import co.valrifen.android.R

class SelectFolderBottomSheet(
    private val preselected: Folder? = null,
    val folderItemList: List<Folder>? = null
) : BottomSheetDialogFragment() {
    interface OnFolderSelectedListener {
        fun onFolderSelected(folder: Folder?)
    }

    var listener: OnFolderSelectedListener? = null
    var binding: SelectFolderBinding? = null
    /**
     * Assigned only in onViewCreated, and only when the binding has a recycler view. The search,
     * predicate and click helpers read it.
     */
    lateinit var selectFolderBsAdapter: SelectFolderBsAdapter
    lateinit var selectionTracker: SelectionTracker<String>

    /**
     * A listener that a caller set before attach is replaced only when the parent fragment
     * implements the interface.
     */
    override fun onAttach(ctx: Context) {
        super.onAttach(ctx)
        (parentFragment as? OnFolderSelectedListener)?.let { listener = it } // delegate target
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.TransparentBase_BottomSheetStyle_Rounded) // rounded + transparent
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SelectFolderBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A sheet the fragment manager recreates has no folders: it closes.
        if (folderItemList == null) { dismiss(); return }
        binding?.recyclerView?.let { recyclerView ->
            selectFolderBsAdapter = SelectFolderBsAdapter().also { folderRecycler ->
                folderRecycler.setFolders(folderItemList)
            }
            recyclerView.setLayoutManager(LinearLayoutManager(requireContext()))
            recyclerView.setAdapter(selectFolderBsAdapter)

            // StorageStrategy.createStringStorage matches the String uuid keys, so the selection
            // can be saved in instance state.
            selectionTracker = SelectionTracker.Builder("selectFolder", recyclerView, FolderKeyProvider(selectFolderBsAdapter), FolderTouchListener(recyclerView), StorageStrategy.createStringStorage())
                .withSelectionPredicate(FolderSelectionPredicate(this))
                .build()

            // DialogClickListener reads this tracker to turn the chosen key back into a folder.
            selectFolderBsAdapter.tracker = selectionTracker

            // preselect the current folder
            preselected?.let { selectionTracker.select(it.uuid) }
            selectionTracker.addObserver(FolderSelectionObserver())
        }
        // Forward search to adapter filter
        binding?.searchView?.setOnQueryTextListener(FolderSearchListener(this))

        // Kind 0 makes the click report the selected folder, or shows an error toast when nothing
        // is selected.
        binding?.clearButton?.setOnClickListener(DialogClickListener(0, this))
    }
}
