/*
 * Attaches IdCardInfoFragment to its layout. The constructor fills each view field by resource id
 * and hooks three views to fragment handlers: a long press on the additional info view, and clicks
 * on the folder and restore buttons. unbind clears all the fields and detaches the three
 * listeners, and it works once per binding.
 */
package co.valrifen.android.ui.main.user_items.idcards.detail.info;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jumpcloud.pwm.android.R;

import butterknife.internal.Utils;

public class IdCardInfoFragment_ViewBinding implements Unbinder {
  public IdCardInfoFragment target;

  /**
   * Remembered along with the other two handler views so unbind can still remove their listeners
   * after the fragment's fields are nulled.
   */
  public View additionalInfoLongClickView;

  public View updateFolderClickView;

  public View restoreClickView;

  public IdCardInfoFragment_ViewBinding(IdCardInfoFragment target, View source) {
    this.target = target;

    View view;
    // These lookups are optional: a missing id leaves the field null. A view of the wrong class
    // makes castView throw IllegalStateException naming the field.
    target.nicknameTextView = Utils.castView(source.findViewById(R.id.id_card_detail_info_nickname_text_view), R.id.id_card_detail_info_nickname_text_view, "field 'nicknameTextView'", TextView.class);
    target.typeTextView = Utils.castView(source.findViewById(R.id.id_card_detail_info_type_text_view), R.id.id_card_detail_info_type_text_view, "field 'typeTextView'", TextView.class);
    target.idNumberTextView = Utils.castView(source.findViewById(R.id.id_card_info_id_number_text_view), R.id.id_card_info_id_number_text_view, "field 'idNumberTextView'", TextView.class);
    target.nameOnIdTextView = Utils.castView(source.findViewById(R.id.id_card_info_name_on_id_text_view), R.id.id_card_info_name_on_id_text_view, "field 'nameOnIdTextView'", TextView.class);
    target.issTextView = Utils.castView(source.findViewById(R.id.id_card_detail_info_iss_date_text_view), R.id.id_card_detail_info_iss_date_text_view, "field 'issTextView'", TextView.class);
    target.expTextView = Utils.castView(source.findViewById(R.id.id_card_detail_info_exp_date_text_view), R.id.id_card_detail_info_exp_date_text_view, "field 'expTextView'", TextView.class);
    target.countryTextView = Utils.castView(source.findViewById(R.id.id_card_info_country_text_view), R.id.id_card_info_country_text_view, "field 'countryTextView'", TextView.class);
    // Required because a handler is attached to it; a missing id throws here rather than failing
    // on a later long press.
    view = Utils.findRequiredView(source, R.id.id_card_detail_info_additional_info_view, "method 'onAdditionalInfoLongClick'");
    target.additionalInfoView = Utils.castView(view, R.id.id_card_detail_info_additional_info_view, "field 'additionalInfoView'", LinearLayout.class);
    additionalInfoLongClickView = view;
    // This long-click listener does not debounce. Its boolean return decides whether the press is
    // consumed.
    view.setOnLongClickListener(new AdditionalInfoLongClickListener(target));
    target.additionalInfoTextView = Utils.castView(source.findViewById(R.id.id_card_detail_info_additional_info_text_view), R.id.id_card_detail_info_additional_info_text_view, "field 'additionalInfoTextView'", TextView.class);
    target.folderText = Utils.castView(source.findViewById(R.id.id_card_info_folder_text_view), R.id.id_card_info_folder_text_view, "field 'folderText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_card_info_update_folder, "method 'onUpdateFolderClick'");
    target.updateFolder = Utils.castView(view, R.id.id_card_info_update_folder, "field 'updateFolder'", Button.class);
    updateFolderClickView = view;
    // Both buttons use debouncing listeners, which share one flag. Further taps on either are
    // ignored until the main thread re-enables clicks.
    view.setOnClickListener(new UpdateFolderClickListener(target));
    view = Utils.findRequiredView(source, R.id.id_card_detail_info_restore_btn, "method 'onRestoreClicked'");
    target.restoreBtn = Utils.castView(view, R.id.id_card_detail_info_restore_btn, "field 'restoreBtn'", Button.class);
    restoreClickView = view;
    view.setOnClickListener(new RestoreClickListener(target));
  }

  @Override
  public void unbind() {
    IdCardInfoFragment target = this.target;
    // Nulling target before clearing the fields makes a repeated unbind throw rather than run
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nicknameTextView = null;
    target.typeTextView = null;
    target.idNumberTextView = null;
    target.nameOnIdTextView = null;
    target.issTextView = null;
    target.expTextView = null;
    target.countryTextView = null;
    target.additionalInfoView = null;
    target.additionalInfoTextView = null;
    target.folderText = null;
    target.updateFolder = null;
    target.restoreBtn = null;

    // The three handler views are non-null here, since their required lookups in the constructor
    // either set them or threw.
    additionalInfoLongClickView.setOnLongClickListener(null);
    additionalInfoLongClickView = null;
    updateFolderClickView.setOnClickListener(null);
    updateFolderClickView = null;
    restoreClickView.setOnClickListener(null);
    restoreClickView = null;
  }
}
