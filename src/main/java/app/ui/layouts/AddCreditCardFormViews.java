package app.ui.layouts;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The add-credit-card form with its card preview. Some views are reached under two names: the
 * card name field is also the screen's title, and the number, holder and expiry views are also
 * the form's inputs.
 */
public final class AddCreditCardFormViews implements ViewBinding {

    @NonNull public final ConstraintLayout rootView;

    public final Button button;

    public final TextInputEditText descriptionEditText;

    public final TextInputEditText title;

    public final TextInputEditText cardNameEditText;

    public final TextInputLayout cardNameLayout;

    public final TextInputEditText cardNumberView;

    public final TextInputEditText cardNumberEditText;

    public final TextInputLayout cardNumberLayout;

    public final TextInputEditText cardHolderView;

    public final TextInputEditText cardHolderNameEditText;

    public final TextInputLayout cardHolderNameLayout;

    public final TextInputEditText cvvEditText;

    public final TextInputLayout cvvLayout;

    public final TextInputEditText cardLayout;

    public final TextInputLayout expiryLayout;

    public final LinearLayout holderLayout;

    public final TextView expiryView;

    public final TextView cardExpDateText;

    public final Toolbar toolbar;

    public final CardItemBinding cardItem;

    public AddCreditCardFormViews(@NonNull ConstraintLayout rootView, @NonNull Button button,
            @NonNull TextInputEditText descriptionEditText, @NonNull TextInputEditText title,
            @NonNull TextInputLayout cardNameLayout, @NonNull TextInputEditText cardNumberView,
            @NonNull TextInputLayout cardNumberLayout, @NonNull TextInputEditText cardHolderView,
            @NonNull TextInputLayout cardHolderNameLayout, @NonNull TextInputEditText cvvEditText,
            @NonNull TextInputLayout cvvLayout, @NonNull TextInputEditText cardLayout,
            @NonNull TextInputLayout expiryLayout, @NonNull LinearLayout holderLayout, @NonNull TextView expiryView,
            @NonNull Toolbar toolbar, @NonNull CardItemBinding cardItem) {
        this.rootView = rootView;
        this.button = button;
        this.descriptionEditText = descriptionEditText;
        this.title = title;
        this.cardNameEditText = title;
        this.cardNameLayout = cardNameLayout;
        this.cardNumberView = cardNumberView;
        this.cardNumberEditText = cardNumberView;
        this.cardNumberLayout = cardNumberLayout;
        this.cardHolderView = cardHolderView;
        this.cardHolderNameEditText = cardHolderView;
        this.cardHolderNameLayout = cardHolderNameLayout;
        this.cvvEditText = cvvEditText;
        this.cvvLayout = cvvLayout;
        this.cardLayout = cardLayout;
        this.expiryLayout = expiryLayout;
        this.holderLayout = holderLayout;
        this.expiryView = expiryView;
        this.cardExpDateText = expiryView;
        this.toolbar = toolbar;
        this.cardItem = cardItem;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
