package app.ui.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import co.valrifen.android.R;

/** The login edit (layout user_account_view): the name, website, username, password and notes fields and the save button. */
public final class UserAccountBinding implements ViewBinding {

    @NonNull public final View root;
    public final TextInputEditText accountNameInput;
    public final TextInputLayout accountNameLayout;
    public final TextInputEditText urlInput;
    public final TextInputLayout urlLayout;
    public final TextInputEditText usernameInput;
    public final TextInputLayout usernameLayout;
    public final TextInputEditText passwordInput;
    public final TextInputLayout passwordLayout;
    public final TextInputEditText notesInput;
    public final Button saveButton;

    private UserAccountBinding(View root, View[] views) {
        this.root = root;
        this.accountNameInput = (TextInputEditText) views[0];
        this.accountNameLayout = (TextInputLayout) views[1];
        this.urlInput = (TextInputEditText) views[2];
        this.urlLayout = (TextInputLayout) views[3];
        this.usernameInput = (TextInputEditText) views[4];
        this.usernameLayout = (TextInputLayout) views[5];
        this.passwordInput = (TextInputEditText) views[6];
        this.passwordLayout = (TextInputLayout) views[7];
        this.notesInput = (TextInputEditText) views[8];
        this.saveButton = (Button) views[9];
    }

    @NonNull
    public static UserAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        View view = inflater.inflate(R.layout.user_account_view, parent, false);
        return new UserAccountBinding(view, RequiredViews.find(view,
                R.id.edit_account_nickname_edit_text, R.id.edit_account_nickname_input_layout,
                R.id.edit_account_website_edit_text, R.id.edit_account_website_input_layout,
                R.id.edit_account_username_edit_text, R.id.edit_account_username_input_layout,
                R.id.edit_account_password_edit_text, R.id.edit_account_password_input_layout,
                R.id.edit_account_additional_info_edit_text, R.id.edit_account_done_btn));
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
