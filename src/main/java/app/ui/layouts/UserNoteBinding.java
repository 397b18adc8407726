package app.ui.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import co.valrifen.android.R;

import com.google.android.material.textfield.TextInputLayout;

/** The secure note screen (layout user_note): title, text, save and delete. */
public final class UserNoteBinding implements ViewBinding {

    @NonNull public final LinearLayout rootView;

    public final LinearLayout rootContainer;

    public final Toolbar toolbar;

    public final LinearLayout titleContainer;

    public final TextInputLayout titleInputLayout;

    public final EditText titleEditText;

    public final LinearLayout descriptionContainer;

    public final EditText descriptionEditText;

    public final Button saveButton;

    public final Button deleteButton;

    private UserNoteBinding(@NonNull LinearLayout rootView, View[] views) {
        this.rootView = rootView;
        this.rootContainer = rootView;
        this.toolbar = (Toolbar) views[0];
        this.titleContainer = (LinearLayout) views[1];
        this.titleInputLayout = (TextInputLayout) views[2];
        this.titleEditText = (EditText) views[3];
        this.descriptionContainer = (LinearLayout) views[4];
        this.descriptionEditText = (EditText) views[5];
        this.saveButton = (Button) views[6];
        this.deleteButton = (Button) views[7];
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static UserNoteBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
        return bind(inflater.inflate(R.layout.user_note, parent, false));
    }

    @NonNull
    public static UserNoteBinding bind(@NonNull View rootView) {
        View[] views = RequiredViews.find(rootView,
                R.id.user_note_toolbar, R.id.user_note_title_container, R.id.user_note_title_layout, R.id.user_note_title,
                R.id.user_note_description_container, R.id.user_note_description, R.id.user_note_save, R.id.user_note_delete);
        return new UserNoteBinding((LinearLayout) rootView, views);
    }
}
