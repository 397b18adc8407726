/*
 * Connects the fragment to its layout. The constructor looks up each view by id, stores it in the
 * fragment's fields and attaches listener classes that forward clicks and long-presses to the
 * fragment's handlers. A missing required view makes the lookup throw, while a missing optional
 * one is left null. The binding keeps its own references to the six views that carry listeners so
 * that unbind can detach them. unbind clears the fragment's fields and those listeners, and it may
 * run only once.
 */
package co.valrifen.android.ui.main.user_items.twofa.detail.info;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jumpcloud.pwm.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TwofaInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  public TwofaInfoFragment target;

  /**
   * Each listener-carrying view is kept here from the constructor until unbind removes its
   * listener.
   */
  public View nicknameInputLayoutView;

  public View secretInputLayoutView;

  public View accountPickerLayoutView;

  public View additionalInfoLayoutView;

  public View updateFolderView;

  public View restoreBtnView;

  public TwofaInfoFragment_ViewBinding(final TwofaInfoFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the handler, for the lookup's error message if the id is
    // missing.
    view =
        Utils.findRequiredView(
            source, R.id.twofa_detail_nickname_input_layout, "method 'onNickNameLongClick'");
    // The cast only checks the view's type; no fragment field receives the result.
    Utils.castView(
        view, R.id.twofa_detail_nickname_input_layout, "field 'nicknameInputLayout'", LinearLayout.class);
    nicknameInputLayoutView = view;
    view.setOnLongClickListener(new NickNameLongClickListener(target));
    // Optional lookups return null when the id is absent, so this and the later optional fields
    // may be null.
    target.nicknameEditText =
        Utils.findOptionalViewAsType(source, R.id.twofa_detail_nickname_value, "field 'nicknameEditText'", TextView.class);
    view =
        Utils.findRequiredView(
            source, R.id.twofa_detail_secret_input_layout, "method 'onSecretLongClick'");
    // The secret row is required and stored on the fragment, because onSecretLongClick restyles
    // it.
    target.secretLayout =
        Utils.castView(view, R.id.twofa_detail_secret_input_layout, "field 'secretLayout'", LinearLayout.class);
    secretInputLayoutView = view;
    view.setOnLongClickListener(new SecretLongClickListener(target));
    target.secretTextView =
        Utils.findOptionalViewAsType(source, R.id.twofa_detail_secret_value, "field 'secretTextView'", TextView.class);
    view =
        Utils.findRequiredView(
            source, R.id.twofa_detail_account_picker_layout, "method 'linkedAccountClicked'");
    Utils.castView(
        view, R.id.twofa_detail_account_picker_layout, "field 'linkedAccountLayout'", LinearLayout.class);
    accountPickerLayoutView = view;
    view.setOnClickListener(new LinkedAccountClickListener(target));
    target.linkedAccountTextView =
        Utils.findOptionalViewAsType(source, R.id.twofa_detail_account_value, "field 'linkedAccountTextView'", TextView.class);
    target.linkedAccountIV =
        Utils.findOptionalViewAsType(
            source, R.id.linked_account_detail_icon_image_view, "field 'linkedAccountIV'", CircleImageView.class);
    view =
        Utils.findRequiredView(
            source, R.id.twofa_detail_additional_info_layout, "method 'onAdditionalInfoLongClick'");
    target.additionalInfoLayout =
        Utils.castView(
            view, R.id.twofa_detail_additional_info_layout, "field 'additionalInfoLayout'", LinearLayout.class);
    additionalInfoLayoutView = view;
    view.setOnLongClickListener(new AdditionalInfoLongClickListener(target));
    target.additionalInfoTextView =
        Utils.findOptionalViewAsType(
            source, R.id.twofa_detail_additional_info_value, "field 'additionalInfoTextView'", TextView.class);
    target.folderText =
        Utils.findOptionalViewAsType(source, R.id.twofa_info_folder_text_view, "field 'folderText'", TextView.class);
    // The update-folder and restore buttons are required and stored on the fragment as Buttons,
    // each with a debounced click listener.
    view = Utils.findRequiredView(source, R.id.twofa_info_update_folder, "method 'onUpdateFolderClick'");
    target.updateFolder = Utils.castView(view, R.id.twofa_info_update_folder, "field 'updateFolder'", Button.class);
    updateFolderView = view;
    view.setOnClickListener(new UpdateFolderClickListener(target));
    view = Utils.findRequiredView(source, R.id.twofa_detail_info_restore_btn, "method 'onRestoreClicked'");
    target.restoreBtn = Utils.castView(view, R.id.twofa_detail_info_restore_btn, "field 'restoreBtn'", Button.class);
    restoreBtnView = view;
    view.setOnClickListener(new RestoreClickListener(target));
  }

  @Override
  public final void unbind() {
    TwofaInfoFragment target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are reset, so the binding counts as cleared even if a
    // later step fails.
    this.target = null;

    target.nicknameEditText = null;
    target.secretLayout = null;
    target.secretTextView = null;
    target.linkedAccountTextView = null;
    target.linkedAccountIV = null;
    target.additionalInfoLayout = null;
    target.additionalInfoTextView = null;
    target.folderText = null;
    target.updateFolder = null;
    target.restoreBtn = null;

    // Removing the listeners drops the views' references to the fragment through them.
    nicknameInputLayoutView.setOnLongClickListener(null);
    nicknameInputLayoutView = null;
    secretInputLayoutView.setOnLongClickListener(null);
    secretInputLayoutView = null;
    accountPickerLayoutView.setOnClickListener(null);
    accountPickerLayoutView = null;
    additionalInfoLayoutView.setOnLongClickListener(null);
    additionalInfoLayoutView = null;
    updateFolderView.setOnClickListener(null);
    updateFolderView = null;
    restoreBtnView.setOnClickListener(null);
    restoreBtnView = null;
  }
}
