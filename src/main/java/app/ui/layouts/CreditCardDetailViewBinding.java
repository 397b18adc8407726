package app.ui.layouts;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The credit card details screen: a CoordinatorLayout root and its edit button, both found by the
 * caller.
 */
public final class CreditCardDetailViewBinding implements ViewBinding {

    @NonNull public final CoordinatorLayout rootView;

    public final Button editButton;

    public CreditCardDetailViewBinding(@NonNull CoordinatorLayout rootView, @NonNull Button editButton) {
        this.rootView = rootView;
        this.editButton = editButton;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
