package app.ui.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.valrifen.android.R;

/** View binding of layout action_buttons. */
public final class ActionButtonsBinding implements ViewBinding {

    @NonNull public final LinearLayout rootView;
    @NonNull public final Button actionAutofill;
    @NonNull public final Button actionCredentialProviders;
    @NonNull public final Button actionAccessibilityService;
    @NonNull public final Button actionClose;

    private ActionButtonsBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.actionAutofill = rootView.findViewById(R.id.action_autofill);
        this.actionCredentialProviders = rootView.findViewById(R.id.action_credential_providers);
        this.actionAccessibilityService = rootView.findViewById(R.id.action_accessibility_service);
        this.actionClose = rootView.findViewById(R.id.action_close);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActionButtonsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActionButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.action_buttons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActionButtonsBinding bind(@NonNull View rootView) {
        return new ActionButtonsBinding((LinearLayout) rootView);
    }
}
