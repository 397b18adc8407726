package binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.ui.layouts.RequiredViews;
import co.valrifen.android.R;

/** The views of layout fragment_signup_existing_account that its screen uses. */
public final class FragmentSignupExistingAccountBinding implements ViewBinding {

    @NonNull public final LinearLayout rootView;

    public final Button contactSupportButton;

    public final Button usePasswordButton;

    public final Button backToPurchasesButton;

    private FragmentSignupExistingAccountBinding(@NonNull LinearLayout rootView, @NonNull Button contactSupportButton, @NonNull Button usePasswordButton, @NonNull Button backToPurchasesButton) {
        this.rootView = rootView;
        this.contactSupportButton = contactSupportButton;
        this.usePasswordButton = usePasswordButton;
        this.backToPurchasesButton = backToPurchasesButton;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSignupExistingAccountBinding bind(@NonNull View rootView) {
        View[] views = RequiredViews.find(rootView, R.id.existing_contact_support_button, R.id.existing_new_account_button, R.id.existing_back_button);
        return new FragmentSignupExistingAccountBinding((LinearLayout) rootView, (Button) views[0], (Button) views[1], (Button) views[2]);
    }
}
