/*
 * Fills ADInfoFragment's fields from the account info layout and routes taps and long presses on
 * its buttons and rows to fragment handler methods, then reverses both on unbind. The constructor
 * looks up each view and casts it into a fragment field. For each view with a handler, it also
 * stores the view in a binding field and attaches a small listener object that forwards to the
 * fragment. unbind clears the fragment's fields and then uses those stored views to detach every
 * listener, so it relies on the constructor having completed; a second call throws.
 */
package co.valrifen.android.ui.main.user_items.accounts.detail.info;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jumpcloud.pwm.android.R;

import butterknife.internal.Utils;

public class ADInfoFragment_ViewBinding implements Unbinder {

  /**
   * Fragment receiving the views; it is null after unbind, which marks the bindings as cleared.
   */
  public ADInfoFragment target;

  /**
   * Views whose listeners unbind removes. Here nicknameView, usernameView and domainView hold the
   * row containers, not the fragment's text views of the same names.
   */
  public View copyView;
  public View additionalInfoContainerView;
  public View restoreView;
  public View copyUsernameView;
  public View updateFolderView;
  public View nicknameView;
  public View usernameView;
  public View domainView;

  public ADInfoFragment_ViewBinding(final ADInfoFragment target, View source) {
    this.target = target;

    // Optional views use findViewById, so one missing from the layout leaves the field null, while
    // a present view of the wrong type fails in the cast with the field name in the message.
    target.twoFABackgroundView = Utils.castView(source.findViewById(R.id.ad_account_info_2fa_view),
        R.id.ad_account_info_2fa_view, "field 'twoFABackgroundView'", LinearLayout.class);
    target.twoFAView = ButterKnifeUtils
        .castView(source.findViewById(R.id.ad_account_info_2fa_text_view),
            R.id.ad_account_info_2fa_text_view, "field 'twoFAView'", TextView.class);
    target.nicknameView = Utils.castView(source.findViewById(R.id.ad_account_info_nickname_text_view),
        R.id.ad_account_info_nickname_text_view, "field 'nicknameView'", TextView.class);
    target.usernameView = Utils.castView(source.findViewById(R.id.ad_account_info_username_text_view),
        R.id.ad_account_info_username_text_view, "field 'usernameView'", TextView.class);
    // Stored uncast as a plain View, so any view type is accepted and a missing one stays null.
    target.passwordContainerView = source
        .findViewById(R.id.ad_account_info_password_view);
    target.passwordView = Utils.castView(source.findViewById(R.id.ad_account_info_password_text_view),
        R.id.ad_account_info_password_text_view, "field 'passwordView'", TextView.class);
    target.domainView = ButterKnifeUtils
        .castView(source.findViewById(R.id.ad_account_info_domain_text_view),
            R.id.ad_account_info_domain_text_view, "field 'domainView'", TextView.class);

    View view;
    // Views with handlers are required: findRequiredView throws if the id is absent, since a
    // listener could not be attached to null.
    view = Utils.findRequiredView(source, R.id.ad_account_info_copy_btn, "method 'onCopyClicked'");
    target.copyButton = ButterKnifeUtils
        .castView(view, R.id.ad_account_info_copy_btn, "field 'copyButton'", Button.class);
    copyView = view;
    // The debouncing listener ignores clicks that arrive while it is disabled after a click, so a
    // fast double tap calls onCopyClicked once.
    view.setOnClickListener(new CopyClickListener(target));
    view = Utils.findRequiredView(source, R.id.ad_account_info_additional_info_view,
        "method 'onAdditionalInfoLongClick'");
    target.additionalInfoView = ButterKnifeUtils
        .castView(view, R.id.ad_account_info_additional_info_view, "field 'additionalInfoView'",
            LinearLayout.class);
    additionalInfoContainerView = view;
    // The long-press listener returns the fragment handler's boolean; under
    // View.OnLongClickListener, true consumes the press so no ordinary click follows.
    view.setOnLongClickListener(new AdditionalInfoLongClickListener(target));

    target.additionalInfoTextView = ButterKnifeUtils
        .castView(source.findViewById(R.id.ad_account_info_additional_info_text_view),
            R.id.ad_account_info_additional_info_text_view, "field 'additionalInfoTextView'",
            TextView.class);
    target.passwordStrengthView = ButterKnifeUtils
        .castView(source.findViewById(R.id.ad_account_info_password_strength_view),
            R.id.ad_account_info_password_strength_view, "field 'passwordStrengthView'",
            LinearLayout.class);
    target.passwordStrengthImageView = ButterKnifeUtils
        .castView(source.findViewById(R.id.ad_account_info_password_strength_image_view),
            R.id.ad_account_info_password_strength_image_view,
            "field 'passwordStrengthImageView'", ImageView.class);
    target.passwordStrengthTextView = ButterKnifeUtils
        .castView(source.findViewById(R.id.ad_account_info_password_strength_text_view),
            R.id.ad_account_info_password_strength_text_view, "field 'passwordStrengthTextView'",
            TextView.class);
    target.domainNbrs = ButterKnifeUtils
        .castView(source.findViewById(R.id.ad_account_info_domain_nbr_text_view),
            R.id.ad_account_info_domain_nbr_text_view, "field 'domainNbrs'", TextView.class);

    // The restore, copy-username and update-folder buttons follow the same pattern: required
    // lookup, cast into the fragment, store for unbind, attach a debounced forwarder.
    view = Utils.findRequiredView(source, R.id.ad_account_info_restore_btn, "method 'onRestoreClicked'");
    target.restoreBtn = ButterKnifeUtils
        .castView(view, R.id.ad_account_info_restore_btn, "field 'restoreBtn'", Button.class);
    restoreView = view;
    view.setOnClickListener(new RestoreClickListener(target));

    view = Utils.findRequiredView(source, R.id.ad_account_username_info_copy_btn, "method 'onUsernameCopyClicked'");
    target.copyUsernameBtn = ButterKnifeUtils
        .castView(view, R.id.ad_account_username_info_copy_btn, "field 'copyUsernameBtn'", Button.class);
    copyUsernameView = view;
    view.setOnClickListener(new CopyUsernameClickListener(target));

    target.folderText = Utils.castView(source.findViewById(R.id.ad_account_info_folder_text_view),
        R.id.ad_account_info_folder_text_view, "field 'folderText'", TextView.class);

    view = Utils.findRequiredView(source, R.id.ad_account_info_update_folder, "method 'onUpdateFolderClick'");
    target.updateFolder = ButterKnifeUtils
        .castView(view, R.id.ad_account_info_update_folder, "field 'updateFolder'", Button.class);
    updateFolderView = view;
    view.setOnClickListener(new UpdateFolderClickListener(target));

    // The nickname, username and domain rows only get long-press listeners and are not written
    // into the fragment; their text views were bound separately above.
    view = Utils.findRequiredView(source, R.id.ad_account_info_nickname_view, "method 'onNickNameLongClick'");
    nicknameView = view;
    view.setOnLongClickListener(new NicknameLongClickListener(target));

    view = Utils.findRequiredView(source, R.id.ad_account_info_username_view, "method 'onUserNameLongClick'");
    usernameView = view;
    view.setOnLongClickListener(new UsernameLongClickListener(target));

    view = Utils.findRequiredView(source, R.id.ad_account_info_domain_view, "method 'onDomainLongClick'");
    domainView = view;
    view.setOnLongClickListener(new DomainLongClickListener(target));
  }

  @Override
  public final void unbind() {
    // A local copy keeps the fragment usable for the clears below after this.target is nulled.
    ADInfoFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // The fragment fields cleared here are the same set the constructor filled, so the fragment
    // holds no views after the layout is torn down.
    target.twoFABackgroundView = null;
    target.twoFAView = null;
    target.nicknameView = null;
    target.usernameView = null;
    target.passwordContainerView = null;
    target.passwordView = null;
    target.domainView = null;
    target.copyButton = null;
    target.additionalInfoView = null;
    target.additionalInfoTextView = null;
    target.passwordStrengthView = null;
    target.passwordStrengthImageView = null;
    target.passwordStrengthTextView = null;
    target.domainNbrs = null;
    target.restoreBtn = null;
    target.copyUsernameBtn = null;
    target.folderText = null;
    target.updateFolder = null;

    // Each listener holds the fragment, so it is removed from its view before the stored view
    // reference is dropped.
    copyView.setOnClickListener(null);
    copyView = null;
    additionalInfoContainerView.setOnLongClickListener(null);
    additionalInfoContainerView = null;
    restoreView.setOnClickListener(null);
    restoreView = null;
    copyUsernameView.setOnClickListener(null);
    copyUsernameView = null;
    updateFolderView.setOnClickListener(null);
    updateFolderView = null;
    nicknameView.setOnLongClickListener(null);
    nicknameView = null;
    usernameView.setOnLongClickListener(null);
    usernameView = null;
    domainView.setOnLongClickListener(null);
    domainView = null;
  }
}
