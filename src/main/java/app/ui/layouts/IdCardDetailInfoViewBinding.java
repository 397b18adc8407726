package app.ui.layouts;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

/**
 * The ID card info screen: the card face at the top (header*), one value view per field, the
 * folder button and the header buttons. The folder button is also the edit control.
 */
public final class IdCardDetailInfoViewBinding implements ViewBinding {

    @NonNull public final LinearLayout rootView;

    public final ImageView countryFlag;

    public final TextView suffixValue;

    public final TextView labelValue;

    public final TextView summaryValue;

    public final TextView nicknameValue;

    public final TextView kindValue;

    public final NavImageButtonsBinding itemActions;

    public final TextView countryValue;

    public final TextView folderValue;

    public final TextView aliasValue;

    public final TextView prefixValue;

    public final Button accountButton;

    public final Button editButton;

    public final TextView headerLabel;

    public final TextView headerSummary;

    public final TextView headerNickname;

    public final TextView headerPrefix;

    public final Toolbar toolbar;

    /** The views come in the order of their ids' names (additional info, expiry, issue, ..., the header's). */
    public IdCardDetailInfoViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView countryFlag,
            @NonNull TextView kindValue, @NonNull TextView summaryValue, @NonNull TextView labelValue,
            @NonNull TextView nicknameValue, @NonNull TextView prefixValue, @NonNull NavImageButtonsBinding itemActions,
            @NonNull TextView countryValue, @NonNull TextView folderValue, @NonNull TextView suffixValue,
            @NonNull TextView aliasValue, @NonNull Button accountButton, @NonNull TextView headerSummary,
            @NonNull TextView headerLabel, @NonNull TextView headerNickname, @NonNull TextView headerPrefix,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.countryFlag = countryFlag;
        this.suffixValue = suffixValue;
        this.labelValue = labelValue;
        this.summaryValue = summaryValue;
        this.nicknameValue = nicknameValue;
        this.kindValue = kindValue;
        this.itemActions = itemActions;
        this.countryValue = countryValue;
        this.folderValue = folderValue;
        this.aliasValue = aliasValue;
        this.prefixValue = prefixValue;
        this.accountButton = accountButton;
        this.editButton = accountButton;
        this.headerLabel = headerLabel;
        this.headerSummary = headerSummary;
        this.headerNickname = headerNickname;
        this.headerPrefix = headerPrefix;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
