package app.ui.layouts;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The 2FA info screen: linked account row, owner, secret, folder title, the running code and its
 * container, the linked-item button and the header buttons.
 */
public final class TwoFaInfoBinding implements ViewBinding {

    @NonNull public final ConstraintLayout rootView;

    public final CircleImageView avatar;

    public final LinearLayout accountLinkView;

    public final TextView accountNameText;

    public final TextView additionalInfoText;

    public final TextView ownerText;

    public final TextView secretView;

    public final TextView titleText;

    public final NavImageButtonsBinding navImageButtons;

    public final TextView totpText;

    public final LinearLayout totpContainer;

    public final Toolbar toolbar;

    public final Button linkedItemView;

    public TwoFaInfoBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView avatar,
            @NonNull LinearLayout accountLinkView, @NonNull TextView accountNameText,
            @NonNull TextView additionalInfoText, @NonNull TextView ownerText, @NonNull TextView secretView,
            @NonNull TextView titleText, @NonNull NavImageButtonsBinding navImageButtons, @NonNull TextView totpText,
            @NonNull LinearLayout totpContainer, @NonNull Toolbar toolbar, @NonNull Button linkedItemView) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.accountLinkView = accountLinkView;
        this.accountNameText = accountNameText;
        this.additionalInfoText = additionalInfoText;
        this.ownerText = ownerText;
        this.secretView = secretView;
        this.titleText = titleText;
        this.navImageButtons = navImageButtons;
        this.totpText = totpText;
        this.totpContainer = totpContainer;
        this.toolbar = toolbar;
        this.linkedItemView = linkedItemView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
