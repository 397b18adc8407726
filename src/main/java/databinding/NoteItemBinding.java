package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import co.valrifen.android.R;

/** The views of a note row of the note list (layout note_item). */
public final class NoteItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView noteItemImageView;

    @NonNull
    public final TextView noteItemTitleTextView;

    @NonNull
    public final ImageView noteItemArchiveIv;

    @NonNull
    public final ImageView noteItemFolderImageView;

    @NonNull
    public final View noteItemDivider;

    public NoteItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView noteItemImageView, @NonNull TextView noteItemTitleTextView, @NonNull ImageView noteItemArchiveIv, @NonNull ImageView noteItemFolderImageView, @NonNull View noteItemDivider) {
        this.rootView = rootView;
        this.noteItemImageView = noteItemImageView;
        this.noteItemTitleTextView = noteItemTitleTextView;
        this.noteItemArchiveIv = noteItemArchiveIv;
        this.noteItemFolderImageView = noteItemFolderImageView;
        this.noteItemDivider = noteItemDivider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NoteItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.note_item, parent, attachToParent));
    }

    @NonNull
    public static NoteItemBinding bind(@NonNull View view) {
        LinearLayout root = (LinearLayout) view;
        return new NoteItemBinding(root,
                root.findViewById(R.id.noteItemImageView),
                root.findViewById(R.id.noteItemTitleTextView),
                root.findViewById(R.id.noteItemArchiveIv),
                root.findViewById(R.id.noteItemFolderImageView),
                root.findViewById(R.id.noteItemDivider));
    }
}
