/*
 * Shows a bottom sheet where the user picks a folder from a supplied list, filters that list by
 * typing, or clears the current choice. The constructor stores the current selection, the list and
 * the presenter that receives the result. After inflation, Butter Knife fills the view fields, the
 * clear label is styled from the current selection, and a FolderAdapter is built over the list
 * with the selected folder's uuid. Each search-text change is lowercased and handed to the
 * adapter's filter. Clearing sends an item with no folder to the presenter before calling n2.
 */
package co.valrifen.android.ui.main.user_items.shared_folders;

import a4.EditIdCardPresenter;
import a4.FolderSelectionListener;
import a4.FragmentHelper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.b_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.jumpcloud.pwm.android.R;

import androidx.core.content.ContextCompat;

import java.util.List;
import java.util.Locale;

public class SelectFolderDialog extends BottomSheetDialogFragment {

    public FolderSelectionListener folderCallback;

    @BindView(R.id.search_view)
    public SearchView searchView;

    @BindView(R.id.clear_selection_text)
    public TextView clear;

    public FolderAdapter.FolderItem selectedFolder;

    public List<FolderAdapter.FolderItem> folders;

    public FolderAdapter folderAdapter;
    @BindView(R.id.select_folder_recycler)
    public RecyclerView foldersRV;


    /**
     * Handed to the FolderAdapter as its callback and holds a reference back to this dialog.
     */
    public o3.SelectionCallback sheetHelper = new o3.SelectionCallback(this, 3);

    /**
     * selectedFolder must be non-null, because onViewCreated reads selectedFolder.folder without a
     * check.
     */
    public SelectFolderDialog(FolderAdapter.FolderItem selectedFolder,
                              List<FolderAdapter.FolderItem> data,
                              EditIdCardPresenter presenter) {
        this.selectedFolder = selectedFolder;
        this.folders = data;
        this.folderCallback = presenter;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        r2(R.style.DialogStyle);
    }

    @Override
    public final View onCreateView(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup container,
            @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.select_folder_view, container, false);
    }

    @Override
    public final void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {

        i2();
        // Binding must come before the lines below, since clear, foldersRV and searchView stay
        // null until it runs.
        ButterKnife.bind(this, view);
        int color;
        if (clear != null) {
            // A null folder means no folder is chosen. In that case the clear label is grey and
            // disabled, because there is nothing to clear.
            if (selectedFolder.folder != null) {
                color = ContextCompat.getColor(t1(), R.color.jcPrimary);
            } else {
                color = ContextCompat.getColor(t1(), R.color.jcTextDisabled);
            }
            clear.setTextColor(color);
            clear.setEnabled(selectedFolder.folder != null);
            // The count is the size of the full list, not of any filtered view. For five folders
            // the label is the all_folders string followed by " (5)".
            clear.setText(x1(R.string.all_folders) + " (" + folders.size() + ")");
        }
        folderAdapter = new FolderAdapter(sheetHelper,
                folders,
                selectedFolder.folder != null ? selectedFolder.folder.realmGet$uuid() : "");
        folderAdapter.setData(folders);
        if (foldersRV != null) {
            foldersRV.setAdapter(folderAdapter);
            foldersRV.setLayoutManager(new LinearLayoutManager(e2()));
        }
        // Returning false from both callbacks leaves the SearchView's default handling in place.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public final boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public final boolean onQueryTextChange(String newText) {
                folderAdapter.new FolderFilter().filter(newText.toLowerCase(Locale.ROOT));
                return false;
            }
        });
    }

    @Override
    public final void m2() {
        n2();
    }

    /**
     * Reached through ClearClickListener, which the view binding attaches to the clear label. A
     * FolderItem with a null folder is the same no-folder state that onViewCreated checks for.
     */
    @OnClick(R.id.clear_selection_text)
    public void onClearClick() {
        selectedFolder = new FolderAdapter.FolderItem(null, 0);
        // The presenter is notified before n2 is called, so it receives the cleared selection
        // first.
        folderCallback.onFolderSelected(selectedFolder);
        n2();
    }

    @Override
    public final void show(final FragmentManager fragmentManager, @Nullable final String tag) {
        final b_2 transaction =
                FragmentHelper.beginTransaction(fragmentManager, fragmentManager);
        // Adds this dialog (op 1) with no container and commits directly
        transaction.e(0, this, tag, 1);
        transaction.j();
    }
}
