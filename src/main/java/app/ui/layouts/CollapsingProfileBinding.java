/*
 * Inflates a profile screen with a collapsing header and binds the views callers use: title and
 * subtitle, a content container, name, email and bio inputs, the email and bio input layouts, a
 * save button, a circular avatar and a toolbar. inflate looks up nineteen children in a fixed
 * order, stops at the first one absent and throws with its resource name; only when all are found
 * does it build the binding. Eight of those lookups, among them an app bar, a collapsing toolbar
 * and a scroll view, are required but not stored.
 */
package app.ui.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CollapsingProfileBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * From the first lookup in inflate, so a layout lacking it is reported under that id before
     * anything else is checked.
     */
    public final TextView titleView;

    public final TextView subtitleView;

    public final LinearLayout contentContainer;

    /**
     * Only the edit text is kept; its TextInputLayout is looked up in inflate and then dropped,
     * whereas email and bio keep their layouts as fields.
     */
    public final TextInputEditText nameInput;

    public final TextInputEditText emailInput;

    /**
     * Kept beside emailInput so the wrapper, which carries the hint and error display, can be
     * reached apart from the edited text.
     */
    public final TextInputLayout emailLayout;

    public final TextInputEditText bioInput;

    public final TextInputLayout bioLayout;

    public final Button saveButton;

    /**
     * Looked up after the save button and before the toolbar; as a CircleImageView it draws its
     * image clipped to a circle.
     */
    public final CircleImageView avatarImage;

    /**
     * An appcompat Toolbar, distinct from the CollapsingToolbarLayout that inflate also requires
     * but does not keep.
     */
    public final Toolbar toolbar;

    /**
     * Stores references only and checks nothing, so the non-null contract rests on inflate's
     * lookups or on the caller.
     */
    public CollapsingProfileBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleView,
            @NonNull TextView subtitleView, @NonNull LinearLayout contentContainer,
            @NonNull TextInputEditText nameInput, @NonNull TextInputEditText emailInput,
            @NonNull TextInputLayout emailLayout, @NonNull TextInputEditText bioInput,
            @NonNull TextInputLayout bioLayout, @NonNull Button saveButton,
            @NonNull CircleImageView avatarImage, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.contentContainer = contentContainer;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.bioInput = bioInput;
        this.bioLayout = bioLayout;
        this.saveButton = saveButton;
        this.avatarImage = avatarImage;
        this.toolbar = toolbar;
    }

    /**
     * Returns the ConstraintLayout widened to View; it is the same object as rootView.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout without attaching it to {@code root} and binds its views.
     */
    @NonNull
    public static CollapsingProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Passing false means root, when non-null, only supplies layout parameters; the view is
        // returned unattached and the caller must add it to a parent.
        View rootView = inflater.inflate(2131492965, root, false);
        // viewId always holds the id of the view currently looked up, so a missing one can be reported
        int viewId = 2131296953;
        // findChildViewById returns null when no view with the id is found below rootView, which
        // drives every if in the nesting.
        TextView titleView = ViewBindings.findChildViewById(rootView, 2131296953);
        if (titleView != null) {
            viewId = 2131296954;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, 2131296954);
            if (subtitleView != null) {
                viewId = 2131296955;
                LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, 2131296955);
                if (contentContainer != null) {
                    viewId = 2131296956;
                    TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, 2131296956);
                    if (nameInput != null) {
                        viewId = 2131296957;
                        // Required but discarded once found, as are the image button, scroll view
                        // and stats container below; removing it from the layout would still make
                        // inflate throw.
                        TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, 2131296957);
                        if (nameLayout != null) {
                            viewId = 2131296959;
                            ImageButton passwordToggleButton = ViewBindings.findChildViewById(rootView, 2131296959);
                            if (passwordToggleButton != null) {
                                viewId = 2131296960;
                                TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, 2131296960);
                                if (emailInput != null) {
                                    viewId = 2131296961;
                                    TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, 2131296961);
                                    if (emailLayout != null) {
                                        viewId = 2131296962;
                                        ScrollView scrollView = ViewBindings.findChildViewById(rootView, 2131296962);
                                        if (scrollView != null) {
                                            viewId = 2131296963;
                                            LinearLayout statsContainer = ViewBindings.findChildViewById(rootView, 2131296963);
                                            if (statsContainer != null) {
                                                viewId = 2131296964;
                                                TextInputEditText bioInput = ViewBindings.findChildViewById(rootView, 2131296964);
                                                if (bioInput != null) {
                                                    viewId = 2131296965;
                                                    TextInputLayout bioLayout = ViewBindings.findChildViewById(rootView, 2131296965);
                                                    if (bioLayout != null) {
                                                        viewId = 2131296966;
                                                        Button saveButton = ViewBindings.findChildViewById(rootView, 2131296966);
                                                        if (saveButton != null) {
                                                            viewId = 2131296967;
                                                            CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, 2131296967);
                                                            if (avatarImage != null) {
                                                                viewId = 2131296968;
                                                                Toolbar toolbar = ViewBindings.findChildViewById(rootView, 2131296968);
                                                                if (toolbar != null) {
                                                                    viewId = 2131297769;
                                                                    // The app bar, collapsing toolbar, header title and
                                                                    // profile container come last and are also required
                                                                    // yet not stored.
                                                                    AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, 2131297769);
                                                                    if (appBarLayout != null) {
                                                                        viewId = 2131297770;
                                                                        CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, 2131297770);
                                                                        if (collapsingToolbar != null) {
                                                                            viewId = 2131297773;
                                                                            TextView headerTitleView = ViewBindings.findChildViewById(rootView, 2131297773);
                                                                            if (headerTitleView != null) {
                                                                                viewId = 2131297787;
                                                                                LinearLayout profileContainer = ViewBindings.findChildViewById(rootView, 2131297787);
                                                                                if (profileContainer != null) {
                                                                                    // Reached only after all nineteen lookups succeed;
                                                                                    // the cast requires the layout's root element to be
                                                                                    // a ConstraintLayout, else ClassCastException is
                                                                                    // thrown here.
                                                                                    return new CollapsingProfileBinding((ConstraintLayout) rootView, titleView, subtitleView, contentContainer, nameInput, emailInput, emailLayout, bioInput, bioLayout, saveButton, avatarImage, toolbar);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with the first three views present and nameInput absent, viewId is 2131296956
        // when the nesting unwinds, so getResourceName yields that id's package:type/entry name;
        // it throws Resources.NotFoundException for an id the resources do not know.
        String missingId = rootView.getResources().getResourceName(viewId);
        // inflate therefore never returns null or a partly filled binding; the caller gets a
        // NullPointerException naming the first missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
