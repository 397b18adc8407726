/*
 * Binds the add-account detail layout into the fields of an AddAccountDetailFragment and wires its
 * add and generate-password buttons. The constructor looks up each view in source and checks its
 * type with Utils.castView, which throws IllegalStateException when the type is wrong. Views
 * fetched with plain findViewById may come back null and are assigned as null. The two buttons go
 * through findRequiredView, which throws when the id is absent. The button views are kept in
 * fields so that unbind can detach their click listeners, and unbind may run only once after the
 * constructor; a second call throws.
 */
package co.valrifen.android.ui.main.user_items.accounts.add.detail;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jumpcloud.pwm.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import butterknife.internal.Utils;

public class AddAccountDetailFragment_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and cleared first in unbind; a null here is what marks the binding as
     * already cleared.
     */
    public AddAccountDetailFragment target;

    /**
     * The same view object as target.addButton, held here so unbind can still remove its listener
     * after the fragment field is nulled.
     */
    public View addButtonView;

    /**
     * Holds the generate-password button, which no fragment field keeps, so this is the only
     * reference unbind can use to detach its listener.
     */
    public View generatePasswordView;

    public AddAccountDetailFragment_ViewBinding(final AddAccountDetailFragment target, View source) {
        this.target = target;

        // Optional lookup: if the toolbar id is absent, castView passes the null through and
        // target.toolbar stays null.
        target.toolbar = Utils.castView(source.findViewById(R.id.add_account_detail_toolbar), R.id.add_account_detail_toolbar, "field \'toolbar\'",
                Toolbar.class);
        // The header layout is only type-checked; the fragment keeps no reference to it.
        ConstraintLayout headerLayout = Utils.castView(source.findViewById(R.id.add_account_detail_image_layout), R.id.add_account_detail_image_layout, "field " +
                "\'headerLayout\'", ConstraintLayout.class);
        target.scrollView = Utils.castView(source.findViewById(R.id.add_account_detail_scroll_view), R.id.add_account_detail_scroll_view, "field \'scrollView\'",
                ScrollView.class);
        target.iconView = Utils.castView(source.findViewById(R.id.add_account_detail_icon_image_view), R.id.add_account_detail_icon_image_view, "field \'iconView\'",
                CircleImageView.class);
        target.accountNameView = Utils.castView(source.findViewById(R.id.add_account_detail_name_text_view), R.id.add_account_detail_name_text_view, "field " +
                "\'accountNameView\'", TextView.class);
        View view;
        // Unlike findViewById, findRequiredView throws IllegalStateException naming onAddPressed
        // when the id is missing, because the click handler cannot be wired without the view.
        view = Utils.findRequiredView(source, R.id.add_account_detail_add_btn, "method 'onAddPressed'");
        target.addButton = Utils.castView(view, R.id.add_account_detail_add_btn, "field \'addButton\'", Button.class);
        addButtonView = view;
        // The listener is debounced, so a burst of rapid taps reaches onAddPressed once rather
        // than once per tap.
        view.setOnClickListener(new AddPressedListener(target));
        target.imageMatLoader = Utils.castView(source.findViewById(R.id.image_loader), R.id.image_loader, "field \'imageMatLoader\'",
                MaterialProgressBar.class);
        target.nicknameInputLayout = Utils.castView(source.findViewById(R.id.add_account_detail_nickname_input_layout), R.id.add_account_detail_nickname_input_layout,
                "field \'nicknameInputLayout\'", TextInputLayout.class);
        target.nicknameEditText = Utils.castView(source.findViewById(R.id.add_account_detail_nickname_edit_text), R.id.add_account_detail_nickname_edit_text, "field " +
                "\'nicknameEditText\'", TextInputEditText.class);
        target.websiteInputLayout = Utils.castView(source.findViewById(R.id.add_account_detail_website_input_layout), R.id
                .add_account_detail_website_input_layout, "field \'websiteInputLayout\'", TextInputLayout.class);
        target.websiteEditText = Utils.castView(source.findViewById(R.id.add_account_detail_website_edit_text), R.id.add_account_detail_website_edit_text, "field " +
                "\'websiteEditText\'", TextInputEditText.class);
        target.usernameInputLayout = Utils.castView(source.findViewById(R.id.add_account_detail_username_input_layout), R.id.add_account_detail_username_input_layout,
                "field \'usernameInputLayout\'", TextInputLayout.class);
        target.usernameEditText = Utils.castView(source.findViewById(R.id.add_account_detail_username_edit_text), R.id.add_account_detail_username_edit_text, "field " +
                "\'usernameEditText\'", TextInputEditText.class);
        target.passwordInputLayout = Utils.castView(source.findViewById(R.id.add_account_detail_password_input_layout), R.id.add_account_detail_password_input_layout,
                "field \'passwordInputLayout\'", TextInputLayout.class);
        target.passwordEditText = Utils.castView(source.findViewById(R.id.add_account_detail_password_edit_text), R.id.add_account_detail_password_edit_text, "field " +
                "\'passwordEditText\'", TextInputEditText.class);
        // Reuses the local view variable; addButtonView already holds the add button, so
        // overwriting view here loses nothing.
        view = Utils.findRequiredView(source, R.id.add_account_detail_generate_password, "method 'onGeneratePasswordPressed'");
        // The generate button is only type-checked; the fragment keeps no reference to it.
        Button generatePasswordButton = Utils.castView(view, R.id.add_account_detail_generate_password, "field \'generatePasswordButton\'", Button.class);
        generatePasswordView = view;
        // Clicks reach onGeneratePasswordPressed on the fragment through the debounced listener.
        view.setOnClickListener(new GeneratePasswordListener(target));
        target.additionalInfoEditText = Utils.castView(source.findViewById(R.id.add_account_detail_additional_info_edit_text), R.id
                .add_account_detail_additional_info_edit_text, "field \'additionalInfoEditText\'", TextInputEditText.class);
        target.folderInputLayout = Utils.castView(source.findViewById(R.id.add_account_detail_folder_input_layout), R.id.add_account_detail_folder_input_layout, "field " +
                "\'folderInputLayout\'", TextInputLayout.class);
        target.folderEditText = Utils.castView(source.findViewById(R.id.add_account_detail_folder_edit_text), R.id.add_account_detail_folder_edit_text, "field " +
                "\'folderEditText\'", TextInputEditText.class);
    }

    @Override
    public final void unbind() {
        AddAccountDetailFragment target = this.target;
        // The target is read into a local and this.target is nulled before any field is cleared,
        // so a repeated unbind fails fast instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every fragment field the constructor filled is nulled, so the fragment no longer keeps
        // views of the released layout alive.
        target.toolbar = null;
        target.scrollView = null;
        target.iconView = null;
        target.accountNameView = null;
        target.addButton = null;
        target.imageMatLoader = null;
        target.nicknameInputLayout = null;
        target.nicknameEditText = null;
        target.websiteInputLayout = null;
        target.websiteEditText = null;
        target.usernameInputLayout = null;
        target.usernameEditText = null;
        target.passwordInputLayout = null;
        target.passwordEditText = null;
        target.additionalInfoEditText = null;
        target.folderInputLayout = null;
        target.folderEditText = null;

        // Removing the listeners stops the views from holding listener objects that reference the
        // fragment; the stored view fields are then dropped.
        addButtonView.setOnClickListener(null);
        addButtonView = null;
        generatePasswordView.setOnClickListener(null);
        generatePasswordView = null;
    }
}
