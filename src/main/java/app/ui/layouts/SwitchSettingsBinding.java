/*
 * Inflates a settings screen with a LinearLayout root and binds its on/off switch, toolbar, one
 * label and a ConstraintLayout section. inflate walks seven id lookups in order, throwing with the
 * resource name of the first one absent, and builds the binding only when all succeed. Three
 * further text views are required to exist but are not stored.
 */
package app.ui.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SwitchSettingsBinding implements ViewBinding {

    @NonNull public final LinearLayout rootView;

    /**
     * From the first lookup in inflate, so a layout without it is reported under that id before
     * anything else is checked.
     */
    public final SwitchCompat enableSwitch;

    public final Toolbar toolbar;

    /**
     * Holds the TextView found at the sixth lookup, not any of the three found earlier, which are
     * discarded after their presence check.
     */
    public final TextView labelView;

    /**
     * Receives the ConstraintLayout found at the last lookup; a missing one is reported only after
     * the other six were found.
     */
    public final ConstraintLayout detailsLayout;

    /**
     * Parameters follow the field order and are stored without checks.
     */
    public SwitchSettingsBinding(
            @NonNull LinearLayout rootView,
            @NonNull SwitchCompat enableSwitch,
            @NonNull Toolbar toolbar,
            @NonNull TextView labelView,
            @NonNull ConstraintLayout detailsLayout) {
        this.rootView = rootView;
        this.enableSwitch = enableSwitch;
        this.toolbar = toolbar;
        this.labelView = labelView;
        this.detailsLayout = detailsLayout;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout without attaching it to {@code root} and binds its views.
     */
    @NonNull
    public static SwitchSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Passing false means root, when non-null, only supplies layout parameters; the view is
        // returned unattached and the caller adds it to a parent.
        View rootView = inflater.inflate(2131492900, root, false);
        // viewId always holds the id of the view currently looked up, so a missing one can be reported
        int viewId = 2131296410;
        SwitchCompat enableSwitch = ViewBindings.findChildViewById(rootView, 2131296410);
        if (enableSwitch != null) {
            viewId = 2131296414;
            // This and the next two TextViews must exist, but inflate keeps none of them.
            TextView titleView = ViewBindings.findChildViewById(rootView, 2131296414);
            if (titleView != null) {
                viewId = 2131296415;
                TextView subtitleView = ViewBindings.findChildViewById(rootView, 2131296415);
                if (subtitleView != null) {
                    viewId = 2131296416;
                    TextView actionView = ViewBindings.findChildViewById(rootView, 2131296416);
                    if (actionView != null) {
                        viewId = 2131296417;
                        Toolbar toolbar = ViewBindings.findChildViewById(rootView, 2131296417);
                        if (toolbar != null) {
                            viewId = 2131296418;
                            TextView nameLabel = ViewBindings.findChildViewById(rootView, 2131296418);
                            if (nameLabel != null) {
                                viewId = 2131297625;
                                ConstraintLayout textEditLayout = ViewBindings.findChildViewById(rootView, 2131297625);
                                if (textEditLayout != null) {
                                    // The cast requires the layout root to be a LinearLayout and
                                    // runs only after all seven lookups succeed.
                                    return new SwitchSettingsBinding((LinearLayout) rootView, enableSwitch, toolbar, nameLabel, textEditLayout);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with the switch present but the first TextView missing, viewId is 2131296414
        // here, so the message carries that id's resource name.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
