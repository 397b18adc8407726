/*
 * Connects an EditAccountFragment to the views inside its root view. The constructor looks each
 * view up by resource id and stores it in the matching fragment field. It also attaches debouncing
 * click listeners to the back, done and generate-password views, which forward to onBackPressed,
 * onDonePressed and onGeneratePasswordPressed. unbind undoes this by nulling the same fragment
 * fields and detaching the three listeners. It may run once per binding. The three clickable views
 * are also held in this binding's own fields, so unbind can still reach them after the fragment's
 * references are gone.
 */
package co.valrifen.android.ui.main.user_items.accounts.detail.settings.edit_account;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jumpcloud.pwm.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import butterknife.internal.Utils;

/**
 * A view binding implementation for {@link EditAccountFragment EditAccountFragment}
 */
public class EditAccountFragment_ViewBinding implements Unbinder {

  /**
   * The target field from the constructor.
   */
  public EditAccountFragment target;

  /**
   * Back button view that carries an OnClick listener.
   */
  public View backButtonView;

  /**
   * Done button view that carries an OnClick listener.
   */
  public View doneButtonView;

  /**
   * Generate password view that carries an OnClick listener.
   */
  public View generatePasswordView;

  /**
   * A view binding implementation for {@link EditAccountFragment EditAccountFragment}
   *
   * @param fragment the fragment to bind
   * @param source the root view holding the bound views
   */
  public EditAccountFragment_ViewBinding(EditAccountFragment fragment, View source) {
    // Kept so unbind can find the fragment whose fields it clears; unbind sets it to null, and a
    // later call detects a repeated unbind from that null.
    this.target = fragment;
    // the value is not used
    int marker = Utils.marker;

    // findViewById yields null when the layout has no view with this id, so these optional lookups
    // do not enforce presence themselves; the quoted field name is only a label for error
    // reporting.
    fragment.imageLayout = ButterKnifeUtils
        .castView(source.findViewById(R.id.edit_account_image_layout),
            R.id.edit_account_image_layout, "field 'imageLayout'",
            LinearLayout.class);
    fragment.scrollView = ButterKnifeUtils
        .castView(source.findViewById(R.id.edit_account_scroll_view),
            R.id.edit_account_scroll_view, "field 'scrollView'",
            ScrollView.class);

    // Clickable views use findRequiredView instead, which fails at once if the id is missing,
    // because a listener has to be attached to the result; the label names the handler method that
    // needed the view.
    final View view = Utils.findRequiredView(source, R.id.edit_account_back_btn,
        "method 'onBackPressed'");
    fragment.backButton = Utils.castView(view, R.id.edit_account_back_btn,
        "field 'backButton'", ImageView.class);
    // Stored here as well as in fragment.backButton, because unbind nulls the fragment field first
    // and still needs this reference to remove the listener.
    this.backButtonView = view;
    // The listener holds the fragment and calls its onBackPressed; being debouncing, it keeps a
    // burst of rapid taps from each reaching the handler.
    this.backButtonView.setOnClickListener(new EditAccountFragment_ViewBinding$BackPressedListener(fragment));

    fragment.iconView = ButterKnifeUtils
        .castView(source.findViewById(R.id.edit_account_icon_image_view),
            R.id.edit_account_icon_image_view, "field 'iconView'",
            CircleImageView.class);
    fragment.accountNameView = ButterKnifeUtils
        .castView(source.findViewById(R.id.edit_account_name_text_view),
            R.id.edit_account_name_text_view, "field 'accountNameView'",
            TextView.class);

    final View view2 = Utils.findRequiredView(source, R.id.edit_account_done_btn,
        "method 'onDonePressed'");
    // Same pattern as the back button: one required lookup, cast to Button for
    // fragment.doneButton, plus a separate reference kept for unbind.
    fragment.doneButton = Utils.castView(view2, R.id.edit_account_done_btn,
        "field 'doneButton'", Button.class);
    this.doneButtonView = view2;
    this.doneButtonView.setOnClickListener(new EditAccountFragment_ViewBinding$DonePressedListener(fragment));

    fragment.imageMatLoader = ButterKnifeUtils
        .castView(source.findViewById(R.id.image_loader),
            R.id.image_loader, "field 'imageMatLoader'",
            MaterialProgressBar.class);
    fragment.nicknameInputLayout = ButterKnifeUtils
        .castView(source.findViewById(R.id.edit_account_nickname_input_layout),
            R.id.edit_account_nickname_input_layout,
            "field 'nicknameInputLayout'",
            TextInputLayout.class);
    // nicknameEditText and additionalInfoEditText are cast through Utils.castView directly, but
    // their views still come from findViewById and so may be absent.
    fragment.nicknameEditText = Utils.castView(
            source.findViewById(R.id.edit_account_nickname_edit_text),
        R.id.edit_account_nickname_edit_text,
        "field 'nicknameEditText'",
        TextInputEditText.class);

    fragment.websiteInputLayout = ButterKnifeUtils
        .castView(source.findViewById(R.id.edit_account_website_input_layout),
            R.id.edit_account_website_input_layout,
            "field 'websiteInputLayout'", TextInputLayout.class);
    fragment.websiteEditText = ButterKnifeUtils
        .castView(source.findViewById(R.id.edit_account_website_edit_text),
            R.id.edit_account_website_edit_text,
            "field 'websiteEditText'",
            TextInputEditText.class);

    fragment.usernameInputLayout = ButterKnifeUtils
        .castView(source.findViewById(R.id.edit_account_username_input_layout),
            R.id.edit_account_username_input_layout,
            "field 'usernameInputLayout'", TextInputLayout.class);
    fragment.usernameEditText = ButterKnifeUtils
        .castView(source.findViewById(R.id.edit_account_username_edit_text),
            R.id.edit_account_username_edit_text,
            "field 'usernameEditText'", TextInputEditText.class);

    fragment.passwordInputLayout = ButterKnifeUtils
        .castView(source.findViewById(R.id.edit_account_password_input_layout),
            R.id.edit_account_password_input_layout,
            "field 'passwordInputLayout'", TextInputLayout.class);
    fragment.passwordEditText = ButterKnifeUtils
        .castView(source.findViewById(R.id.edit_account_password_edit_text),
            R.id.edit_account_password_edit_text,
            "field 'passwordEditText'", TextInputEditText.class);

    fragment.additionalInfoEditText = Utils.castView(
            source.findViewById(R.id.edit_account_additional_info_edit_text),
        R.id.edit_account_additional_info_edit_text,
        "field 'additionalInfoEditText'", TextInputEditText.class);

    // The generate-password view is bound only for its click. No fragment field receives it, so
    // unbind has only its listener to remove.
    final View view3 = Utils.findRequiredView(source, R.id.edit_account_generate_password,
        "method 'onGeneratePasswordPressed'");
    this.generatePasswordView = view3;
    this.generatePasswordView.setOnClickListener(new EditAccountFragment_ViewBinding$GeneratePasswordListener(fragment));

  }

  /**
   * The target is read into a local and cleared before anything else. A second call then finds
   * null and throws IllegalStateException instead of clearing an already cleared fragment.
   */
  @Override
  public final void unbind() {
    EditAccountFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    // Each fragment field the constructor set is nulled, so the fragment stops referencing the
    // view hierarchy once its views are torn down.
    target.imageLayout = null;
    target.scrollView = null;
    target.backButton = null;
    target.iconView = null;
    target.accountNameView = null;
    target.doneButton = null;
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

    // Each listener holds the fragment, so it is detached before the view reference is dropped;
    // otherwise the views would keep the fragment reachable.
    this.backButtonView.setOnClickListener(null);
    this.backButtonView = null;
    this.doneButtonView.setOnClickListener(null);
    this.doneButtonView = null;
    this.generatePasswordView.setOnClickListener(null);
    this.generatePasswordView = null;
  }
}
