/*
 * Shows a searchable bottom sheet of folders and reports the chosen one. The caller sets folders,
 * selectedFolder and folderSelectionListener before the view is created. onViewCreated then builds
 * a FoldersAdapter over folders, checks the row whose UUID matches the selection, and lets a
 * search listener narrow the list through the adapter's filter. A row tap sends that model to
 * folderSelectionListener and dismisses the sheet.
 */
package app.folders

import androidx.core.content.ContextCompat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import co.valrifen.android.R
import app.folders2.ResultListener
import app.ui.layouts.UserTwofaMigrationImpl
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class FolderPickerSheet : BottomSheetDialogFragment() {

    private var binding: UserTwofaMigrationImpl? = null

    var selectedFolder: FoldersAdapter.FolderModel? = null
    lateinit var folders: MutableList<FoldersAdapter.FolderModel>
    lateinit var adapter: FoldersAdapter
    lateinit var folderSelectionListener: ResultListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetTheme_Folders)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = UserTwofaMigrationImpl.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A sheet the fragment manager recreates has no folders: it closes.
        if (!::folders.isInitialized) { dismiss(); return }
        val button = binding?.tvSelect
        val recyclerView = binding?.rvFolders
        val sv = binding?.searchView

        button?.apply {
            // The button is tinted and enabled only when the current selection carries a folder; a
            // model with a null folder counts as no selection.
            val color = if (selectedFolder?.folder != null) {
                ContextCompat.getColor(requireContext(), R.color.colorPrimary)
            } else {
                ContextCompat.getColor(requireContext(), R.color.gray)
            }
            setTextColor(color)

            isEnabled = selectedFolder?.folder != null
            // Shows the total count, so five folders give the select_folder text plus " (5)"; it
            // is set once and does not follow the search.
            text = "${getString(R.string.select_folder)} (${folders.size})"
            setOnClickListener(FolderSelectClickListener(this@FolderPickerSheet))
        }

        adapter = FoldersAdapter(
            folderClickListener,
            folders,
            selectedFolder?.folder?.getFolderUuid() ?: ""
        ).also {
            it.differ.submitList(folders)
        }

        recyclerView?.apply {
            this.adapter = this@FolderPickerSheet.adapter
            this.layoutManager = LinearLayoutManager(requireContext())
        }

        // Attached after adapter is assigned, since FolderSearchListener reads sheet.adapter on
        // every query change.
        sv?.setOnQueryTextListener(FolderSearchListener(this))
    }

    private val folderClickListener = object : FoldersAdapter.OnFolderClickListener {
        override fun onFolderSelected(folder: FoldersAdapter.FolderModel) {
            // folderSelectionListener is lateinit, so a tap before the caller sets it throws
            // UninitializedPropertyAccessException.
            folderSelectionListener.onResult(folder)
            this@FolderPickerSheet.dismiss()
        }
    }
}
