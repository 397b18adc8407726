package app.ui.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.valrifen.android.R;

/** The folder picker sheet (layout folder_picker): the folder list and its done button. */
public final class FolderPickerBinding implements ViewBinding {

    @NonNull public final LinearLayout rootView;

    public final RecyclerView recyclerView;

    public final Button doneButton;

    private FolderPickerBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull Button doneButton) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.doneButton = doneButton;
    }

    @NonNull
    public static FolderPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.folder_picker, parent, attachToParent);
        View[] views = RequiredViews.find(root, R.id.folder_picker_list, R.id.folder_picker_done);
        return new FolderPickerBinding((LinearLayout) root, (RecyclerView) views[0], (Button) views[1]);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
