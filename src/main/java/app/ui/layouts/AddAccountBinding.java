package app.ui.layouts;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.valrifen.android.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The add-account form (layout add_account_detail_view). The name field is reached as nickname
 * and nicknameInput, the website field as website and detailInput.
 */
public final class AddAccountBinding implements ViewBinding {

    @NonNull public final ConstraintLayout rootView;

    public final Toolbar toolbar;

    public final CircleImageView avatarImage;

    public final TextView nameText;

    public final TextInputEditText nickname;

    public final TextInputEditText nicknameInput;

    public final TextInputEditText website;

    public final TextInputEditText detailInput;

    public final TextInputEditText username;

    public final TextInputEditText password;

    public final Button actionButton;

    public final TextInputLayout folderInputLayout;

    public final TextInputEditText folderInput;

    public final TextInputEditText additionalInfo;

    public final Button saveButton;

    /** The boxes of the nickname, username and website fields (their errors). */
    public TextInputLayout nicknameLayout;

    public TextInputLayout usernameLayout;

    public TextInputLayout websiteLayout;

    private AddAccountBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar,
            @NonNull CircleImageView avatarImage, @NonNull TextView nameText, @NonNull TextInputEditText nickname,
            @NonNull TextInputEditText website, @NonNull TextInputEditText username,
            @NonNull TextInputEditText password, @NonNull Button actionButton,
            @NonNull TextInputLayout folderInputLayout, @NonNull TextInputEditText folderInput,
            @NonNull TextInputEditText additionalInfo, @NonNull Button saveButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.nickname = nickname;
        this.nicknameInput = nickname;
        this.website = website;
        this.detailInput = website;
        this.username = username;
        this.password = password;
        this.actionButton = actionButton;
        this.folderInputLayout = folderInputLayout;
        this.folderInput = folderInput;
        this.additionalInfo = additionalInfo;
        this.saveButton = saveButton;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    /** Binds an inflated add_account_detail_view; a missing view throws as generated bindings do. */
    @NonNull
    public static AddAccountBinding bind(@NonNull View rootView) {
        View[] views = RequiredViews.find(rootView,
                R.id.add_account_detail_toolbar, R.id.add_account_detail_icon_image_view,
                R.id.add_account_detail_name_text_view, R.id.add_account_detail_nickname_edit_text,
                R.id.add_account_detail_website_edit_text, R.id.add_account_detail_username_edit_text,
                R.id.add_account_detail_password_edit_text, R.id.add_account_detail_generate_password,
                R.id.add_account_detail_folder_input_layout, R.id.add_account_detail_folder_edit_text,
                R.id.add_account_detail_additional_info_edit_text, R.id.add_account_detail_add_btn);
        AddAccountBinding binding = new AddAccountBinding((ConstraintLayout) rootView, (Toolbar) views[0], (CircleImageView) views[1],
                (TextView) views[2], (TextInputEditText) views[3], (TextInputEditText) views[4],
                (TextInputEditText) views[5], (TextInputEditText) views[6], (Button) views[7],
                (TextInputLayout) views[8], (TextInputEditText) views[9], (TextInputEditText) views[10],
                (Button) views[11]);
        binding.nicknameLayout = rootView.findViewById(R.id.add_account_detail_nickname_input_layout);
        binding.usernameLayout = rootView.findViewById(R.id.add_account_detail_username_input_layout);
        binding.websiteLayout = rootView.findViewById(R.id.add_account_detail_website_input_layout);
        return binding;
    }
}
