package app.ui.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.valrifen.android.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The secure note screen (layout user_note): title, text, save and delete. The add-2FA screen builds the same
 * binding over its own layout (add_twofa_detail_view), with its fifteen views; the other shape's fields stay null.
 */
public final class UserNoteBinding implements ViewBinding {

    @NonNull public final ViewGroup rootView;

    public final LinearLayout rootContainer;

    public final Toolbar toolbar;

    public final LinearLayout titleContainer;

    public final TextInputLayout titleInputLayout;

    public final EditText titleEditText;

    public final LinearLayout descriptionContainer;

    public final EditText descriptionEditText;

    public final Button saveButton;

    public final Button deleteButton;

    // The add-2FA shape.
    public final TextView passwordNameView;

    public final LinearLayout linkAccountButton;

    public final Button noteButton;

    public final TextInputEditText editText;

    public final TextInputEditText folderNameView;

    public final TextInputLayout folderLayout;

    public final TextInputEditText passwordSubtitleView;

    public final TextInputLayout subtitleLayout;

    public final ImageButton scanButton;

    public final ScrollView scrollView;

    public final TextInputEditText titleView;

    public final TextInputLayout titleLayout;

    public final CircleImageView passwordContainer;

    /** The add-2FA form's fields under the names its save reads: secret, name and notes. */
    public final TextInputEditText secretEditText;

    public final TextInputEditText nameEditText;

    public final TextInputEditText noteEditText;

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
        this.passwordNameView = null;
        this.linkAccountButton = null;
        this.noteButton = null;
        this.editText = null;
        this.folderNameView = null;
        this.folderLayout = null;
        this.passwordSubtitleView = null;
        this.subtitleLayout = null;
        this.scanButton = null;
        this.scrollView = null;
        this.titleView = null;
        this.titleLayout = null;
        this.passwordContainer = null;
        this.secretEditText = null;
        this.nameEditText = null;
        this.noteEditText = null;
    }

    public UserNoteBinding(@NonNull ConstraintLayout rootView, @NonNull TextView passwordNameView,
            @NonNull LinearLayout linkAccountButton, @NonNull Button noteButton, @NonNull TextInputEditText editText,
            @NonNull TextInputEditText folderNameView, @NonNull TextInputLayout folderLayout,
            @NonNull TextInputEditText passwordSubtitleView, @NonNull TextInputLayout subtitleLayout,
            @NonNull ImageButton scanButton, @NonNull ScrollView scrollView, @NonNull TextInputEditText titleView,
            @NonNull TextInputLayout titleLayout, @NonNull Toolbar toolbar, @NonNull CircleImageView passwordContainer) {
        this.rootView = rootView;
        this.rootContainer = null;
        this.toolbar = toolbar;
        this.titleContainer = null;
        this.titleInputLayout = null;
        this.titleEditText = null;
        this.descriptionContainer = null;
        this.descriptionEditText = null;
        this.saveButton = null;
        this.deleteButton = null;
        this.passwordNameView = passwordNameView;
        this.linkAccountButton = linkAccountButton;
        this.noteButton = noteButton;
        this.editText = editText;
        this.folderNameView = folderNameView;
        this.folderLayout = folderLayout;
        this.passwordSubtitleView = passwordSubtitleView;
        this.subtitleLayout = subtitleLayout;
        this.scanButton = scanButton;
        this.scrollView = scrollView;
        this.titleView = titleView;
        this.titleLayout = titleLayout;
        this.passwordContainer = passwordContainer;
        this.secretEditText = titleView;
        this.nameEditText = passwordSubtitleView;
        this.noteEditText = editText;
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
