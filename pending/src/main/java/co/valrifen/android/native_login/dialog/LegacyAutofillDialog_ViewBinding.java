/*
 * Connects the views of an inflated layout to LegacyAutofillDialog. The constructor looks up each
 * view by id in source and stores some of them in the dialog's fields. It also gives each of six
 * buttons a click listener that forwards to one dialog handler method. Those six button views are
 * kept here so that unbind can later detach their listeners and clear them, along with the
 * dialog's view fields. The layout must already exist when the binding is built. unbind may run
 * only once, because it clears target and a second call throws.
 */
package co.valrifen.android.native_login.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jumpcloud.pwm.android.R;

import me.grantland.widget.AutofitTextView;

import butterknife.internal.Utils;

public class LegacyAutofillDialog_ViewBinding implements Unbinder {
  /**
   * The dialog being bound. It is null after unbind, which is how a repeated unbind is detected.
   */
  public LegacyAutofillDialog target;

  /**
   * Button views kept only so unbind can remove the listeners set here. Each comes from a required
   * lookup, so none is null once the constructor returns.
   */
  public View cancelBtnView;
  public View pincodeBtnView;
  public View fingerprintBtnView;
  public View searchBtnView;
  public View addAccountBtnView;
  public View backspaceBtnView;

  /**
   * Views read with plain findViewById are optional: castView passes a null through, so a missing
   * id leaves the dialog field null. Views read with findRequiredView are mandatory. If one is
   * absent it throws IllegalStateException naming the handler, so a layout lacking any of the six
   * buttons fails here.
   */
  public LegacyAutofillDialog_ViewBinding(final LegacyAutofillDialog target, View source) {
    this.target = target;

    View view;
    // Views without a target field are still looked up and type-checked
    source.findViewById(R.id.fingerprint_info_layout);
    source.findViewById(R.id.fingerprint_icon_layout);
    Utils.castView(source.findViewById(R.id.lock_screen_use_pin_code_text_view), R.id.lock_screen_use_pin_code_text_view, "field 'usePinCode'", TextView.class);
    target.fingerprintIcon = Utils.castView(source.findViewById(R.id.fingerprint_icon), R.id.fingerprint_icon, "field 'fingerprintIcon'", ImageView.class);
    target.fingerprintTitle = Utils.castView(source.findViewById(R.id.fingerprint_title), R.id.fingerprint_title, "field 'fingerprintTitle'", AutofitTextView.class);
    Utils.castView(source.findViewById(R.id.circle_bg), R.id.circle_bg, "field 'fingerprintCircle'", ImageView.class);
    // Each button follows the same steps: a required lookup, a type check whose result is
    // discarded, storing the view here for unbind, then attaching the listener.
    view = Utils.findRequiredView(source, R.id.cancel_dialog_btn, "method 'onCancelPressed'");
    Utils.castView(view, R.id.cancel_dialog_btn, "field 'cancelBtn'", TextView.class);
    cancelBtnView = view;
    // The listener holds the dialog, so the dialog stays reachable through this view until unbind
    // sets the listener to null.
    view.setOnClickListener(new CancelClickListener(target));
    view = Utils.findRequiredView(source, R.id.pincode_btn, "method 'onPincodeClicked'");
    Utils.castView(view, R.id.pincode_btn, "field 'pincodeBtn'", TextView.class);
    pincodeBtnView = view;
    view.setOnClickListener(new PincodeClickListener(target));
    target.fingerprintLayout = Utils.castView(source.findViewById(R.id.fingerprint_layout), R.id.fingerprint_layout, "field 'fingerprintLayout'", ConstraintLayout.class);
    target.pincodeLayout = Utils.castView(source.findViewById(R.id.dialog_pincode_layout), R.id.dialog_pincode_layout, "field 'pincodeLayout'", ConstraintLayout.class);
    target.accountsLayout = Utils.castView(source.findViewById(R.id.dialogAccountsLayout), R.id.dialogAccountsLayout, "field 'accountsLayout'", ConstraintLayout.class);
    target.dialogAccountsRV = Utils.castView(source.findViewById(R.id.dialog_accounts_recyclerview), R.id.dialog_accounts_recyclerview, "field 'dialogAccountsRV'", RecyclerView.class);
    target.pinCodePB = Utils.castView(source.findViewById(R.id.lock_screen_progress_bar), R.id.lock_screen_progress_bar, "field 'pinCodePB'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.fingerprint_btn, "method 'onFingerprintClicked'");
    Utils.castView(view, R.id.fingerprint_btn, "field 'fingerprintBtn'", TextView.class);
    fingerprintBtnView = view;
    view.setOnClickListener(new FingerprintClickListener(target));
    target.emptyView = Utils.castView(source.findViewById(R.id.account_picker_empty_ui), R.id.account_picker_empty_ui, "field 'emptyView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.account_picker_search_btn, "method 'onSearchClicked'");
    Utils.castView(view, R.id.account_picker_search_btn, "field 'search'", Button.class);
    searchBtnView = view;
    view.setOnClickListener(new SearchClickListener(target));
    view = Utils.findRequiredView(source, R.id.account_picker_add_account_btn, "method 'oAddAccountClicked'");
    Utils.castView(view, R.id.account_picker_add_account_btn, "field 'addAccount'", Button.class);
    addAccountBtnView = view;
    view.setOnClickListener(new AddAccountClickListener(target));
    // The ten digit label views are only checked for type and are never stored, so unbind has
    // nothing to clear for them.
    Utils.castView(source.findViewById(R.id.fab0_num), R.id.fab0_num, "field 'fab0_numView'", TextView.class);
    Utils.castView(source.findViewById(R.id.fab1_num), R.id.fab1_num, "field 'fab1_numView'", TextView.class);
    Utils.castView(source.findViewById(R.id.fab2_num), R.id.fab2_num, "field 'fab2_numView'", TextView.class);
    Utils.castView(source.findViewById(R.id.fab3_num), R.id.fab3_num, "field 'fab3_numView'", TextView.class);
    Utils.castView(source.findViewById(R.id.fab4_num), R.id.fab4_num, "field 'fab4_numView'", TextView.class);
    Utils.castView(source.findViewById(R.id.fab5_num), R.id.fab5_num, "field 'fab5_numView'", TextView.class);
    Utils.castView(source.findViewById(R.id.fab6_num), R.id.fab6_num, "field 'fab6_numView'", TextView.class);
    Utils.castView(source.findViewById(R.id.fab7_num), R.id.fab7_num, "field 'fab7_numView'", TextView.class);
    Utils.castView(source.findViewById(R.id.fab8_num), R.id.fab8_num, "field 'fab8_numView'", TextView.class);
    Utils.castView(source.findViewById(R.id.fab9_num), R.id.fab9_num, "field 'fab9_numView'", TextView.class);
    // The ten keypad buttons fab0 to fab9 go into dialog fields. A missing id leaves its field
    // null instead of failing.
    target.fab0 = Utils.castView(source.findViewById(R.id.fab0), R.id.fab0, "field 'fab0'", FloatingActionButton.class);
    target.fab1 = Utils.castView(source.findViewById(R.id.fab1), R.id.fab1, "field 'fab1'", FloatingActionButton.class);
    target.fab2 = Utils.castView(source.findViewById(R.id.fab2), R.id.fab2, "field 'fab2'", FloatingActionButton.class);
    target.fab3 = Utils.castView(source.findViewById(R.id.fab3), R.id.fab3, "field 'fab3'", FloatingActionButton.class);
    target.fab4 = Utils.castView(source.findViewById(R.id.fab4), R.id.fab4, "field 'fab4'", FloatingActionButton.class);
    target.fab5 = Utils.castView(source.findViewById(R.id.fab5), R.id.fab5, "field 'fab5'", FloatingActionButton.class);
    target.fab6 = Utils.castView(source.findViewById(R.id.fab6), R.id.fab6, "field 'fab6'", FloatingActionButton.class);
    target.fab7 = Utils.castView(source.findViewById(R.id.fab7), R.id.fab7, "field 'fab7'", FloatingActionButton.class);
    target.fab8 = Utils.castView(source.findViewById(R.id.fab8), R.id.fab8, "field 'fab8'", FloatingActionButton.class);
    target.fab9 = Utils.castView(source.findViewById(R.id.fab9), R.id.fab9, "field 'fab9'", FloatingActionButton.class);
    // The backspace target is cast to ImageView rather than a button type, but it gets a listener
    // like the other buttons.
    view = Utils.findRequiredView(source, R.id.lock_screen_backspace, "method 'onBackSpacedClicked'");
    Utils.castView(view, R.id.lock_screen_backspace, "field 'backspaceView'", ImageView.class);
    backspaceBtnView = view;
    view.setOnClickListener(new BackspaceClickListener(target));
  }

  @Override
  public final void unbind() {
    // Copies target to a local and nulls the field before clearing anything. A second call
    // therefore throws IllegalStateException before it reaches the already-nulled button fields
    // below.
    LegacyAutofillDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every dialog field that the constructor assigned, so the dialog holds no bound views
    // after unbinding.
    target.fingerprintIcon = null;
    target.fingerprintTitle = null;
    target.fingerprintLayout = null;
    target.pincodeLayout = null;
    target.accountsLayout = null;
    target.dialogAccountsRV = null;
    target.pinCodePB = null;
    target.emptyView = null;
    target.fab0 = null;
    target.fab1 = null;
    target.fab2 = null;
    target.fab3 = null;
    target.fab4 = null;
    target.fab5 = null;
    target.fab6 = null;
    target.fab7 = null;
    target.fab8 = null;
    target.fab9 = null;

    // Removing each listener drops the view's reference to the dialog. The field is then nulled so
    // this binding no longer holds the view either.
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    pincodeBtnView.setOnClickListener(null);
    pincodeBtnView = null;
    fingerprintBtnView.setOnClickListener(null);
    fingerprintBtnView = null;
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
    addAccountBtnView.setOnClickListener(null);
    addAccountBtnView = null;
    backspaceBtnView.setOnClickListener(null);
    backspaceBtnView = null;
  }
}
