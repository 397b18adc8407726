package app.ui.layouts;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The identity info screen: one text view per identity field, the country flag, the folder image
 * (hidden for hidden folders), the folder button (also the edit control) and the header buttons.
 */
public final class IdentityDetailInfoViewBinding implements ViewBinding {

    @NonNull public final LinearLayout rootView;

    public final ImageView flagView;

    public final TextView websiteLabelView;

    public final CircleImageView hiddenView;

    public final TextView notesView;

    public final TextView nicknameView;

    public final TextView websiteView;

    public final TextView cityView;

    public final TextView countryView;

    public final TextView emailView;

    public final TextView streetView;

    public final TextView companyNameView;

    public final TextView accountView;

    public final TextView faxView;

    public final TextView taxIdView;

    public final TextView regionView;

    public final TextView phoneView;

    public final TextView stateView;

    public final Button backButton;

    public final Button editButton;

    public final TextView postalCodeView;

    public final TextView nicknameLabelView;

    public final NavImageButtonsBinding navButtons;

    public final Toolbar toolbar;

    /**
     * The views come in the order of their ids' names; each goes to the field whose value it shows
     * (street holds the first name, city the middle name, region the city, ...).
     */
    public IdentityDetailInfoViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView flagView,
            @NonNull TextView websiteLabelView, @NonNull CircleImageView hiddenView, @NonNull TextView taxIdView,
            @NonNull TextView nicknameView, @NonNull TextView emailView, @NonNull TextView regionView,
            @NonNull TextView countryView, @NonNull TextView companyNameView, @NonNull TextView websiteView,
            @NonNull TextView streetView, @NonNull TextView accountView, @NonNull TextView stateView,
            @NonNull TextView postalCodeView, @NonNull TextView cityView, @NonNull TextView phoneView,
            @NonNull TextView faxView, @NonNull Button backButton, @NonNull TextView notesView,
            @NonNull TextView nicknameLabelView, @NonNull NavImageButtonsBinding navButtons, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.flagView = flagView;
        this.websiteLabelView = websiteLabelView;
        this.hiddenView = hiddenView;
        this.notesView = notesView;
        this.nicknameView = nicknameView;
        this.websiteView = websiteView;
        this.cityView = cityView;
        this.countryView = countryView;
        this.emailView = emailView;
        this.streetView = streetView;
        this.companyNameView = companyNameView;
        this.accountView = accountView;
        this.faxView = faxView;
        this.taxIdView = taxIdView;
        this.regionView = regionView;
        this.phoneView = phoneView;
        this.stateView = stateView;
        this.backButton = backButton;
        this.editButton = backButton;
        this.postalCodeView = postalCodeView;
        this.nicknameLabelView = nicknameLabelView;
        this.navButtons = navButtons;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
