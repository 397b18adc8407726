/*
 * Binds the add-2FA fragment's layout views into fields of AddTwofaFragment and routes clicks on
 * four views to fragment methods through DebouncingClickListener instances. The constructor does
 * all the lookups in one pass against the given source view. unbind() reverses the binding: it
 * nulls the fragment's fields and removes the listeners. The binding is meant to be cleared once,
 * and a second unbind() throws IllegalStateException because target is already null.
 */
package co.valrifen.android.ui.main.user_items.twofa.add;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jumpcloud.pwm.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.Utils;
import viewbinding.DebouncingClickListener;

public class AddTwofaFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(), and that null is what lets unbind() detect a
   * repeated call.
   */
  public AddTwofaFragment target;

  /**
   * The fragment gets no field for the back button, so this reference is kept only so unbind() can
   * remove its click listener.
   */
  public View backButtonView;

  public View addButtonView;

  public View linkedAccountLayoutView;

  public View scanQrButtonView;

  public AddTwofaFragment_ViewBinding(final AddTwofaFragment target, View source) {
    this.target = target;

    View view;
    // Plain findViewById lookups are not checked for presence here. Utils.castView checks the
    // view's type, and the quoted field name is used in its error message.
    target.scrollView = Utils.castView(source.findViewById(R.id.add_twofa_detail_scroll_view), R.id.add_twofa_detail_scroll_view, "field 'scrollView'", ScrollView.class);
    target.toolbar = Utils.castView(source.findViewById(R.id.add_twofa_detail_toolbar), R.id.add_twofa_detail_toolbar, "field 'toolbar'", Toolbar.class);
    // findRequiredView throws if the id is missing from the layout, so every view that gets a
    // click handler must exist.
    view = Utils.findRequiredView(source, R.id.add_twofa_detail_back_btn, "method 'onBackPressed'");
    // The cast result is discarded, so this call only verifies that the view is an ImageView.
    Utils.castView(view, R.id.add_twofa_detail_back_btn, "field 'backButton'", ImageView.class);
    backButtonView = view;
    // The anonymous listener captures the final target parameter, so it keeps the fragment
    // reachable until unbind() clears it.
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void onDebouncedClick() {
        target.onBackPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_twofa_detail_add_btn, "method 'onAddPressed'");
    Utils.castView(view, R.id.add_twofa_detail_add_btn, "field 'addButton'", Button.class);
    addButtonView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void onDebouncedClick() {
        target.onAddPressed();
      }
    });
    target.nicknameInputLayout = Utils.castView(source.findViewById(R.id.add_twofa_detail_nickname_input_layout), R.id.add_twofa_detail_nickname_input_layout, "field 'nicknameInputLayout'", TextInputLayout.class);
    target.nicknameEditText = Utils.castView(source.findViewById(R.id.add_twofa_detail_nickname_edit_text), R.id.add_twofa_detail_nickname_edit_text, "field 'nicknameEditText'", TextInputEditText.class);
    target.secretInputLayout = Utils.castView(source.findViewById(R.id.add_twofa_detail_secret_input_layout), R.id.add_twofa_detail_secret_input_layout, "field 'secretInputLayout'", TextInputLayout.class);
    target.secretEditText = Utils.castView(source.findViewById(R.id.add_twofa_detail_secret_edit_text), R.id.add_twofa_detail_secret_edit_text, "field 'secretEditText'", TextInputEditText.class);
    // The view with id add_twofa_detail_generate_password is the one wired to onScanQrPressed and
    // type-checked as an ImageButton.
    view = Utils.findRequiredView(source, R.id.add_twofa_detail_generate_password, "method 'onScanQrPressed'");
    Utils.castView(view, R.id.add_twofa_detail_generate_password, "field 'scanQrButton'", ImageButton.class);
    scanQrButtonView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void onDebouncedClick() {
        target.onScanQrPressed();
      }
    });
    // The whole LinearLayout row is the click target for onLinkToAccountClicked, not just the
    // TextView or icon inside it.
    view = Utils.findRequiredView(source, R.id.add_twofa_detail_account_picker_layout, "method 'onLinkToAccountClicked'");
    Utils.castView(view, R.id.add_twofa_detail_account_picker_layout, "field 'linkedAccountLayout'", LinearLayout.class);
    linkedAccountLayoutView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void onDebouncedClick() {
        target.onLinkToAccountClicked();
      }
    });
    target.linkedAccountTV = Utils.castView(source.findViewById(R.id.add_twofa_account_value), R.id.add_twofa_account_value, "field 'linkedAccountTV'", TextView.class);
    target.linkedAccountIV = Utils.castView(source.findViewById(R.id.add_twofa_linked_account_icon_image_view), R.id.add_twofa_linked_account_icon_image_view, "field 'linkedAccountIV'", CircleImageView.class);
    target.additionalInfoEditText = Utils.castView(source.findViewById(R.id.add_twofa_detail_additional_info_edit_text), R.id.add_twofa_detail_additional_info_edit_text, "field 'additionalInfoEditText'", TextInputEditText.class);
    target.folderInputLayout = Utils.castView(source.findViewById(R.id.add_twofa_detail_folder_input_layout), R.id.add_twofa_detail_folder_input_layout, "field 'folderInputLayout'", TextInputLayout.class);
    target.folderEditText = Utils.castView(source.findViewById(R.id.add_twofa_detail_folder_edit_text), R.id.add_twofa_detail_folder_edit_text, "field 'folderEditText'", TextInputEditText.class);
  }

  @Override
  public final void unbind() {
    // Reads target into a local first, because the field is cleared before the fragment's
    // references are.
    AddTwofaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so a second unbind() fails at the check above instead of
    // touching already-nulled views.
    this.target = null;

    // Nulls every field the constructor assigned on the fragment, so the fragment keeps no
    // references to the old view hierarchy.
    target.scrollView = null;
    target.toolbar = null;
    target.nicknameInputLayout = null;
    target.nicknameEditText = null;
    target.secretInputLayout = null;
    target.secretEditText = null;
    target.linkedAccountTV = null;
    target.linkedAccountIV = null;
    target.additionalInfoEditText = null;
    target.folderInputLayout = null;
    target.folderEditText = null;

    // Each listener holds the fragment through its captured target, so it is removed before the
    // view reference is dropped.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    addButtonView.setOnClickListener(null);
    addButtonView = null;
    scanQrButtonView.setOnClickListener(null);
    scanQrButtonView = null;
    linkedAccountLayoutView.setOnClickListener(null);
    linkedAccountLayoutView = null;
  }
}
