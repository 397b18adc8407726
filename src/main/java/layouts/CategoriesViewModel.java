package layouts;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import app.ui.layouts.RequiredViews;

import co.valrifen.android.R;

/**
 * The view binding of the onboarding host's layout (activity_onboarding), under the name
 * OnboardingActivity imports: a drawer layout whose frame_layout holds the onboarding screens.
 */
public final class CategoriesViewModel implements ViewBinding {

    @NonNull public final DrawerLayout root;

    private CategoriesViewModel(@NonNull DrawerLayout root) {
        this.root = root;
    }

    @NonNull
    public static CategoriesViewModel inflate(@NonNull LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_onboarding, null, false);
        RequiredViews.find(view, R.id.frame_layout);
        return new CategoriesViewModel((DrawerLayout) view);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
