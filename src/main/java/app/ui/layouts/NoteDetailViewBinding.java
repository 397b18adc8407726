package app.ui.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.valrifen.android.R;

/** A note's detail (layout note_detail_view): its edit button, icon and label. */
public final class NoteDetailViewBinding implements ViewBinding {

    @NonNull public final LinearLayout rootView;

    public final Button editButton;

    public final ImageView editIcon;

    public final TextView editLabel;

    private NoteDetailViewBinding(@NonNull LinearLayout rootView, @NonNull Button editButton, @NonNull ImageView editIcon,
            @NonNull TextView editLabel) {
        this.rootView = rootView;
        this.editButton = editButton;
        this.editIcon = editIcon;
        this.editLabel = editLabel;
    }

    @NonNull
    public static NoteDetailViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        View root = inflater.inflate(R.layout.note_detail_view, parent, false);
        View[] views = RequiredViews.find(root, R.id.note_detail_edit_button, R.id.note_detail_edit_icon, R.id.note_detail_edit_label);
        return new NoteDetailViewBinding((LinearLayout) root, (Button) views[0], (ImageView) views[1], (TextView) views[2]);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
