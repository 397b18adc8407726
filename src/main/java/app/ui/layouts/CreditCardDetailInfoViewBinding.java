package app.ui.layouts;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

import co.valrifen.android.R;

/**
 * The credit card info screen. The included card face and header buttons come as their own
 * bindings.
 */
public final class CreditCardDetailInfoViewBinding implements ViewBinding {

    @NonNull public final LinearLayout rootView;

    public final Button editButton;

    public final TextView cardHistoryButton;

    /** The password-history button, beside the card history one (shown when the card may be shared). */
    public final TextView passwordHistoryButton;

    public final Button copyButton;

    public final CardItemBinding cardItem;

    public final NavImageButtonsBinding headerLayout;

    public final TextView additionalInfoText;

    public final TextView cardNameText;

    public final TextView cardNumberText;

    public final TextView cardholderText;

    public final TextView expiryMonthText;

    public final TextView expiryYearText;

    public final Toolbar toolbar;

    public final TextInputEditText cvvInput;

    public final ImageView openLinkedButton;

    public CreditCardDetailInfoViewBinding(@NonNull LinearLayout rootView, @NonNull Button editButton,
            @NonNull TextView cardHistoryButton, @NonNull Button copyButton, @NonNull CardItemBinding cardItem,
            @NonNull NavImageButtonsBinding headerLayout, @NonNull TextView additionalInfoText,
            @NonNull TextView cardNameText, @NonNull TextView cardNumberText, @NonNull TextView cardholderText,
            @NonNull TextView expiryMonthText, @NonNull TextView expiryYearText, @NonNull Toolbar toolbar,
            @NonNull TextInputEditText cvvInput, @NonNull ImageView openLinkedButton) {
        this.rootView = rootView;
        this.editButton = editButton;
        this.cardHistoryButton = cardHistoryButton;
        this.passwordHistoryButton = rootView.findViewById(R.id.password_history_text_view);
        this.copyButton = copyButton;
        this.cardItem = cardItem;
        this.headerLayout = headerLayout;
        this.additionalInfoText = additionalInfoText;
        this.cardNameText = cardNameText;
        this.cardNumberText = cardNumberText;
        this.cardholderText = cardholderText;
        this.expiryMonthText = expiryMonthText;
        this.expiryYearText = expiryYearText;
        this.toolbar = toolbar;
        this.cvvInput = cvvInput;
        this.openLinkedButton = openLinkedButton;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
