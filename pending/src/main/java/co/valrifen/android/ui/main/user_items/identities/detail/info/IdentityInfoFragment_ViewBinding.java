/*
 * Connects the identity info screen's layout to the fragment. The constructor finds each view in
 * the inflated layout, checks its type and stores it in the matching fragment field. It then
 * attaches one long-click listener and two click listeners, which forward to the fragment's
 * handlers. unbind() runs after the constructor and undoes both steps, using the three listener
 * views this object keeps. The fragment's M1 calls it through its unbinder only after the
 * presenter has detached.
 */
package co.valrifen.android.ui.main.user_items.identities.detail.info;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jumpcloud.pwm.android.R;

import butterknife.internal.Utils;

/**
 * Binds the info screen's views into the fragment. It also wires the additional-info long press,
 * the update-folder click and the restore click, and unbind() reverses all of it.
 */
public class IdentityInfoFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and read by unbind() to reach the fragment's fields; unbind() then
     * nulls it.
     */
    public IdentityInfoFragment target;

    /**
     * The three listener views are kept so unbind() can remove each listener from the view it was
     * set on.
     */
    public View additionalInfoLongClickView;
    /**
     * findRequiredView throws when the view is missing, so this and the other two listener views
     * are non-null from construction until unbind().
     */
    public View updateFolderView;
    public View restoreView;

    /**
     * source is the root of the inflated layout; every lookup below searches under it.
     */
    public IdentityInfoFragment_ViewBinding(final IdentityInfoFragment target, View source) {
        this.target = target;

        // Reused for all three required views, and each value is stored in its own field before
        // the next lookup overwrites it.
        View view;
        // The container views are only type-checked, the fragment does not keep them
        Utils.castView(source.findViewById(R.id.identity_detail_info_nickname_view), R.id.identity_detail_info_nickname_view, "field 'nicknameCV'", LinearLayout.class);
        // Plain findViewById is used for the text views, so a layout without one leaves the field
        // null instead of failing; castView fails only when a found view has the wrong type.
        target.nicknameTV = Utils.castView(source.findViewById(R.id.identity_detail_info_nickname_text_view), R.id.identity_detail_info_nickname_text_view, "field 'nicknameTV'", TextView.class);
        Utils.castView(source.findViewById(R.id.identity_detail_info_title_view), R.id.identity_detail_info_title_view, "field 'titleCV'", LinearLayout.class);
        target.titleTV = Utils.castView(source.findViewById(R.id.identity_detail_info_title_text_view), R.id.identity_detail_info_title_text_view, "field 'titleTV'", TextView.class);
        Utils.castView(source.findViewById(R.id.identity_info_firstname_view), R.id.identity_info_firstname_view, "field 'firstnameCV'", LinearLayout.class);
        target.firstnameTV = Utils.castView(source.findViewById(R.id.identity_info_firstname_text_view), R.id.identity_info_firstname_text_view, "field 'firstnameTV'", TextView.class);
        Utils.castView(source.findViewById(R.id.identity_info_lastname_view), R.id.identity_info_lastname_view, "field 'lastnameCV'", LinearLayout.class);
        target.lastnameTV = Utils.castView(source.findViewById(R.id.identity_info_lastname_text_view), R.id.identity_info_lastname_text_view, "field 'lastnameTV'", TextView.class);
        Utils.castView(source.findViewById(R.id.identity_info_middlename_view), R.id.identity_info_middlename_view, "field 'middlenameCV'", LinearLayout.class);
        target.middlenameTV = Utils.castView(source.findViewById(R.id.identity_info_middlename_text_view), R.id.identity_info_middlename_text_view, "field 'middlenameTV'", TextView.class);
        Utils.castView(source.findViewById(R.id.identity_info_gender_view), R.id.identity_info_gender_view, "field 'genderCV'", LinearLayout.class);
        target.genderTV = Utils.castView(source.findViewById(R.id.identity_info_gender_text_view), R.id.identity_info_gender_text_view, "field 'genderTV'", TextView.class);
        Utils.castView(source.findViewById(R.id.identity_info_email_view), R.id.identity_info_email_view, "field 'emailCV'", LinearLayout.class);
        target.emailTV = Utils.castView(source.findViewById(R.id.identity_info_email_text_view), R.id.identity_info_email_text_view, "field 'emailTV'", TextView.class);
        Utils.castView(source.findViewById(R.id.identity_info_number_view), R.id.identity_info_number_view, "field 'numberCV'", LinearLayout.class);
        target.numberTV = Utils.castView(source.findViewById(R.id.identity_info_number_text_view), R.id.identity_info_number_text_view, "field 'numberTV'", TextView.class);
        Utils.castView(source.findViewById(R.id.identity_info_firstaddress_view), R.id.identity_info_firstaddress_view, "field 'firstaddressCV'", LinearLayout.class);
        target.firstaddressTV = Utils.castView(source.findViewById(R.id.identity_info_firstaddress_text_view), R.id.identity_info_firstaddress_text_view, "field 'firstaddressTV'", TextView.class);
        Utils.castView(source.findViewById(R.id.identity_info_secondaddress_view), R.id.identity_info_secondaddress_view, "field 'secondaddressCV'", LinearLayout.class);
        target.secondaddressTV = Utils.castView(source.findViewById(R.id.identity_info_secondaddress_text_view), R.id.identity_info_secondaddress_text_view, "field 'secondaddressTV'", TextView.class);
        Utils.castView(source.findViewById(R.id.identity_info_zipcode_view), R.id.identity_info_zipcode_view, "field 'zipcodeCV'", LinearLayout.class);
        target.zipcodeTV = Utils.castView(source.findViewById(R.id.identity_info_zipcode_text_view), R.id.identity_info_zipcode_text_view, "field 'zipcodeTV'", TextView.class);
        Utils.castView(source.findViewById(R.id.identity_info_city_view), R.id.identity_info_city_view, "field 'cityCV'", LinearLayout.class);
        target.cityTV = Utils.castView(source.findViewById(R.id.identity_info_city_text_view), R.id.identity_info_city_text_view, "field 'cityTV'", TextView.class);
        // Unlike the rows above, the country text view has no container view checked before it.
        target.countryTextView = Utils.castView(source.findViewById(R.id.identity_info_country_text_view), R.id.identity_info_country_text_view, "field 'countryTextView'", TextView.class);
        // Each clickable view is looked up once and used for both its field and its listener.
        view = Utils.findRequiredView(source, R.id.identity_detail_info_additional_info_view, "method 'onAdditionalInfoLongClick'");
        // This field can never be null after construction, because findRequiredView above would
        // have thrown first.
        target.additionalInfoView = Utils.castView(view, R.id.identity_detail_info_additional_info_view, "field 'additionalInfoView'", LinearLayout.class);
        additionalInfoLongClickView = view;
        // This is a long-click listener, to match the fragment's @OnLongClick handler; the other
        // two are click listeners.
        view.setOnLongClickListener(new AdditionalInfoLongClickListener(target));
        // The long-press handler is on the container view above, so this text view has no listener
        // of its own.
        target.additionalInfoTextView = Utils.castView(source.findViewById(R.id.identity_detail_info_additional_info_text_view), R.id.identity_detail_info_additional_info_text_view, "field 'additionalInfoTextView'", TextView.class);
        target.folderText = Utils.castView(source.findViewById(R.id.identity_info_folder_text_view), R.id.identity_info_folder_text_view, "field 'folderText'", TextView.class);
        // The fragment's setUpdateFolderVisible uses the updateFolder field without a null check,
        // so this lookup must succeed before the presenter attaches.
        view = Utils.findRequiredView(source, R.id.identity_info_update_folder, "method 'onUpdateFolderClick'");
        target.updateFolder = Utils.castView(view, R.id.identity_info_update_folder, "field 'updateFolder'", Button.class);
        updateFolderView = view;
        view.setOnClickListener(new UpdateFolderClickListener(target));
        // Each click on this button runs the fragment's onRestoreClicked, which can start a sync
        // and close the screen.
        view = Utils.findRequiredView(source, R.id.identity_detail_info_restore_btn, "method 'onRestoreClicked'");
        target.restoreBtn = Utils.castView(view, R.id.identity_detail_info_restore_btn, "field 'restoreBtn'", Button.class);
        restoreView = view;
        view.setOnClickListener(new RestoreClickListener(target));
    }

    /**
     * Must run after the constructor and only once, since the listener views it dereferences are
     * non-null only before the first call.
     */
    @Override
    public void unbind() {
        IdentityInfoFragment target = this.target;
        // Unbinding twice throws, so each binding must be unbound exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so a repeated call hits the guard above.
        this.target = null;

        // Only fields assigned in the constructor are cleared, because the container views were
        // never stored on the fragment.
        target.nicknameTV = null;
        // Nulling these fields lets the view hierarchy be freed while the fragment object lives
        // on, so fragment code that runs after this must not touch them.
        target.titleTV = null;
        target.firstnameTV = null;
        target.lastnameTV = null;
        target.middlenameTV = null;
        target.genderTV = null;
        target.emailTV = null;
        target.numberTV = null;
        target.firstaddressTV = null;
        target.secondaddressTV = null;
        target.zipcodeTV = null;
        target.cityTV = null;
        target.countryTextView = null;
        target.additionalInfoView = null;
        target.additionalInfoTextView = null;
        target.folderText = null;
        // After this, a call to setUpdateFolderVisible would throw, because it dereferences this
        // field directly.
        target.updateFolder = null;
        target.restoreBtn = null;

        // Removing the listeners drops each view's reference to the fragment.
        additionalInfoLongClickView.setOnLongClickListener(null);
        // The long-click listener is removed with its own setter; setOnClickListener(null) would
        // leave it in place.
        additionalInfoLongClickView = null;
        updateFolderView.setOnClickListener(null);
        // Each view field is nulled only after its listener is removed, since removing the
        // listener needs the view.
        updateFolderView = null;
        restoreView.setOnClickListener(null);
        restoreView = null;

    }
}
