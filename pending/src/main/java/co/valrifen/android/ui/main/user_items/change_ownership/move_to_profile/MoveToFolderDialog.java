/*
 * Bottom sheet where the user picks a destination folder for the first of a list of user items,
 * then hands the move to a presenter. The caller must fill presenter, adapter, userItems,
 * folderItems and userItemType before the view is created. onViewCreated binds the views,
 * registers the sheet on the adapter and filters folderItems as the search text changes. The add
 * click checks the rows and builds a MoveToFolderRequest, and cancelled decides whether dismissal
 * also runs the host's back handling.
 */
package co.valrifen.android.ui.main.user_items.change_ownership.move_to_profile;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.valrifen.android.ui.main.MainActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.jumpcloud.pwm.android.R;

import folders.FolderAdapter;
import folders.MoveToFolderView;

import format.TextConcat;

import items.FolderItem;
import items.UserItem;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import presenters.MoveToFolderPresenter;

import requests.MoveToFolderRequest;

import rows.AdminList;
import rows.FolderRow;

import util.StringHelper;

public class MoveToFolderDialog extends BottomSheetDialogFragment implements MoveToFolderView {

    /**
     * Zero marks userItemType as unset, and onAddClick refuses to build a request while it holds
     * this value.
     */
    public final static int NO_USER_ITEM_TYPE = 0;

    public MoveToFolderPresenter presenter;

    @BindView(R.id.move_to_folder_search_editText)
    public EditText searchEditText;

    @BindView(R.id.move_to_folder_recycler)
    public RecyclerView foldersRV;

    @BindView(R.id.add_to_folder_progress_bar)
    public MaterialProgressBar addProgressBar;

    public boolean cancelled;
    public TextView addTextView;
    public int userItemType;

    public FolderAdapter adapter;
    public List<UserItem> userItems;
    public List<FolderRow> folderItems;

    public AdminList adminList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.move_to_folder_view, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // ButterKnife.bind fills the annotated fields and click handlers, so it must run before
        // anything below touches searchEditText or foldersRV.
        requireView();
        ButterKnife.bind(this, view);

        // The caller must already have assigned the adapter, and addTextView must be looked up
        // before updateAddButton colours it.
        adapter.view = this;
        addTextView = view.findViewById(R.id.move_to_folder_add);
        updateAddButton();

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty box restores the full list itself, not a copy. The check uses the
                // untrimmed text, so typing two spaces gives an empty filterString that every row
                // contains.
                if (s.length() == 0) {
                    adapter.folderRows = folderItems;
                } else {
                    String filterString = s.toString().toLowerCase().trim();

                    final int size = folderItems.size();
                    final List<FolderRow> filteredList = new ArrayList<>();

                    for (int i = 0; i < size; i++) {
                        final FolderRow folderItem = folderItems.get(i);
                        // The fallback is written into the row object shared with folderItems, so
                        // it lasts beyond this search and lets the lowercase match below run on a
                        // string.
                        if (StringHelper.isEmpty(folderItem.description)) {
                            folderItem.description = "";
                        }

                        final String text1 = folderItem.title.toLowerCase();
                        final String text2 = folderItem.description.toLowerCase();

                        // Case-insensitive substring match on title or description: typing Work
                        // gives work, which matches a row titled My Work.
                        if (text1.contains(filterString) || text2.contains(filterString)) {
                            filteredList.add(folderItem);
                        }
                    }

                    adapter.folderRows = filteredList;
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Back presses and outside taps no longer close the sheet, so it closes only through
        // dismiss calls such as the cancel button's.
        setCancelable(false);

        foldersRV.setAdapter(adapter);
        foldersRV.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @OnClick(R.id.move_to_folder_add)
    public void onAddClick() {
        // The checks run in this order: a row flagged invalid wins over a selected one, and with
        // neither the user only gets a toast.
        if (hasInvalidFolder()) {
            addProgressBar.setVisibility(View.VISIBLE);
            addTextView.setVisibility(View.INVISIBLE);

            throw new NullPointerException("Null adminList");

        } else if (hasSelectedFolder()) {

            addProgressBar.setVisibility(View.VISIBLE);
            addTextView.setVisibility(View.INVISIBLE);

            // Only the first user item is moved, and an empty list throws
            // IndexOutOfBoundsException.
            final UserItem oldFolder = userItems.get(0);
            if (oldFolder == null) {
                throw new NullPointerException("Null userItem");
            }
            FolderItem newFolder = null;
            // Uses the same test as hasSelectedFolder: rows of type 0, then type 1 with folder F,
            // give F.
            for (FolderRow folderRow : folderItems) {
                if (folderRow.folderRowType == 1 && folderRow.folderItem != null) {
                    newFolder = folderRow.folderItem;
                    break;
                }
            }
            if (newFolder == null) {
                throw new NullPointerException("Null folderItem");
            }
            if (userItemType == NO_USER_ITEM_TYPE) {
                throw new NullPointerException("Null userItemType");
            }
            if (userItemType == NO_USER_ITEM_TYPE) {
                StringBuilder missing = new StringBuilder();
                if (userItemType == NO_USER_ITEM_TYPE) {
                    missing.append(" userItemType");
                }
                throw new IllegalStateException(TextConcat.concat("Missing required properties:", missing));
            }

            presenter.moveToFolder(new MoveToFolderRequest(newFolder, oldFolder, userItemType));

        } else {
            Toast.makeText(requireContext(), R.string.please_choose_a_vault, Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.move_to_folder_cancel)
    public void onCancelClick() {
        cancelled = true;
        dismiss();
    }

    /**
     * Runs on every dismissal. Unless the cancel button caused it, the host's back handling runs,
     * and the cast throws ClassCastException if the host is not MainActivity.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (!cancelled) {
            ((MainActivity) getActivity()).onBackPressed();
        }
    }

    public boolean hasSelectedFolder() {
        for (FolderRow folderRow : folderItems) {
            if (folderRow.folderRowType == 1) {
                if (folderRow.folderItem != null) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when any row has a positive type but no folder item, e.g. a type 2 row with a null
     * folderItem.
     */
    public boolean hasInvalidFolder() {
        for (FolderRow folderRow : folderItems) {
            if (folderRow.folderItem == null & folderRow.folderRowType > 0) {
                return true;
            }
        }
        return false;
    }

    public void updateAddButton() {
        // Accent colour when either check finds a matching row, gray otherwise.
        if (hasSelectedFolder() || hasInvalidFolder()) {
            addTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorAccent));
        } else {
            addTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray));
        }
    }
}
