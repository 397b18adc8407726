/*
 * Inflates a profile edit form under a ConstraintLayout root and binds the views callers read or
 * fill: a toolbar, several text views, two LinearLayout containers, eleven edit texts and one
 * input layout. inflate performs thirty-two lookups in a fixed nesting, so the first absent view
 * ends the search and is reported by resource name in a NullPointerException. Thirteen of the
 * views it finds, mostly the TextInputLayouts around the edit texts plus two LinearLayouts and a
 * ScrollView, are only required to exist and are not stored.
 */
package app.ui.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come from inflate or from the public constructor with views the caller supplies; every
 * field is final, so a binding keeps the views it was built with.
 */
public final class ProfileEditBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * From the very first lookup; if the layout lacks it, the message names this id and no other
     * view is checked.
     */
    public final TextInputEditText nameInput;

    /**
     * The third lookup; the input layout found before it and the LinearLayout found after it are
     * not kept.
     */
    public final TextView titleView;

    /**
     * Found fifth, after the title's container; its input layout is checked next and dropped.
     */
    public final TextInputEditText emailInput;

    /**
     * Only the edit text is stored; its wrapping input layout is checked for presence and then
     * dropped, as for the address, city, zip, postal, notes and comment inputs.
     */
    public final TextInputEditText phoneInput;

    /**
     * Tenth lookup, reached only after the phone input layout was found.
     */
    public final TextInputEditText addressInput;

    /**
     * Twelfth lookup; the layout checked right after it is the one traced in the missing-view
     * example at the end of inflate.
     */
    public final TextInputEditText cityInput;

    /**
     * Found directly before detailsContainer, after the city's input layout.
     */
    public final TextView labelView;

    public final LinearLayout detailsContainer;

    /**
     * Sixteenth lookup, searched only once detailsContainer was found.
     */
    public final TextInputEditText zipInput;

    /**
     * Followed in inflate by two TextInputLayout lookups, of which only the second is kept.
     */
    public final TextInputEditText countryInput;

    /**
     * Comes from the second input layout looked up after countryInput (id 2131296940), not the one
     * directly following it (2131296939), which is discarded.
     */
    public final TextInputLayout countryLayout;

    /**
     * The only stored edit text with no input layout lookup right after it; postalInput is looked
     * up next.
     */
    public final TextInputEditText regionInput;

    /**
     * Directly follows regionInput; its input layout, looked up next, is dropped.
     */
    public final TextInputEditText postalInput;

    /**
     * Twenty-fourth lookup; its input layout follows and is dropped before hintView is checked.
     */
    public final TextInputEditText notesInput;

    /**
     * Found after the notes input layout and before footerContainer.
     */
    public final TextView hintView;

    /**
     * A LinearLayout kept as a field, found right after hintView.
     */
    public final LinearLayout footerContainer;

    /**
     * Looked up between footerContainer and commentInput.
     */
    public final TextView summaryView;

    /**
     * The last stored edit text; its input layout and the ScrollView are checked after it, before
     * the toolbar.
     */
    public final TextInputEditText commentInput;

    /**
     * Looked up last, after a ScrollView that must exist but is not stored, so a missing toolbar
     * is reported only once every other view was found.
     */
    public final Toolbar toolbar;

    /**
     * Parameter order matches the field declarations, twenty in all, and the body stores them
     * without checks.
     */
    public ProfileEditBinding(@NonNull ConstraintLayout rootView, @NonNull TextInputEditText nameInput,
            @NonNull TextView titleView, @NonNull TextInputEditText emailInput,
            @NonNull TextInputEditText phoneInput, @NonNull TextInputEditText addressInput,
            @NonNull TextInputEditText cityInput, @NonNull TextView labelView,
            @NonNull LinearLayout detailsContainer, @NonNull TextInputEditText zipInput,
            @NonNull TextInputEditText countryInput, @NonNull TextInputLayout countryLayout,
            @NonNull TextInputEditText regionInput, @NonNull TextInputEditText postalInput,
            @NonNull TextInputEditText notesInput, @NonNull TextView hintView,
            @NonNull LinearLayout footerContainer, @NonNull TextView summaryView,
            @NonNull TextInputEditText commentInput, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.nameInput = nameInput;
        this.titleView = titleView;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.addressInput = addressInput;
        this.cityInput = cityInput;
        this.labelView = labelView;
        this.detailsContainer = detailsContainer;
        this.zipInput = zipInput;
        this.countryInput = countryInput;
        this.countryLayout = countryLayout;
        this.regionInput = regionInput;
        this.postalInput = postalInput;
        this.notesInput = notesInput;
        this.hintView = hintView;
        this.footerContainer = footerContainer;
        this.summaryView = summaryView;
        this.commentInput = commentInput;
        this.toolbar = toolbar;
    }

    /**
     * Returns the ConstraintLayout widened to View, the same object as rootView.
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
    public static ProfileEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // With false, root only supplies layout parameters when non-null; the view comes back
        // unattached, and the caller must add it to a parent.
        View rootView = inflater.inflate(2131492963, root, false);
        // viewId always holds the id of the view currently looked up, so a missing one can be reported
        int viewId = 2131296921;
        // findChildViewById returns null when the id is not found below rootView; each later
        // lookup sits one level deeper, so the first null skips all the rest.
        TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, 2131296921);
        if (nameInput != null) {
            viewId = 2131296922;
            // The first of the input layouts that must exist but are not returned; most edit texts
            // below are followed by one like it.
            TextInputLayout nameInputLayout = ViewBindings.findChildViewById(rootView, 2131296922);
            if (nameInputLayout != null) {
                viewId = 2131296923;
                TextView titleView = ViewBindings.findChildViewById(rootView, 2131296923);
                if (titleView != null) {
                    viewId = 2131296924;
                    // Checked and dropped, like locationLayout and the ScrollView further down.
                    LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, 2131296924);
                    if (titleContainer != null) {
                        viewId = 2131296925;
                        TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, 2131296925);
                        if (emailInput != null) {
                            viewId = 2131296926;
                            TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, 2131296926);
                            if (emailInputLayout != null) {
                                viewId = 2131296927;
                                // Nothing stores this container, yet its absence still aborts
                                // inflation and is reported under its own id.
                                LinearLayout locationLayout = ViewBindings.findChildViewById(rootView, 2131296927);
                                if (locationLayout != null) {
                                    viewId = 2131296928;
                                    // Preceded by locationLayout, so a layout missing that
                                    // container never reaches the phone lookup.
                                    TextInputEditText phoneInput = ViewBindings.findChildViewById(rootView, 2131296928);
                                    if (phoneInput != null) {
                                        viewId = 2131296929;
                                        TextInputLayout phoneInputLayout = ViewBindings.findChildViewById(rootView, 2131296929);
                                        if (phoneInputLayout != null) {
                                            viewId = 2131296930;
                                            TextInputEditText addressInput = ViewBindings.findChildViewById(rootView, 2131296930);
                                            if (addressInput != null) {
                                                viewId = 2131296931;
                                                TextInputLayout addressInputLayout = ViewBindings.findChildViewById(rootView, 2131296931);
                                                if (addressInputLayout != null) {
                                                    viewId = 2131296932;
                                                    TextInputEditText cityInput = ViewBindings.findChildViewById(rootView, 2131296932);
                                                    if (cityInput != null) {
                                                        viewId = 2131296933;
                                                        TextInputLayout cityInputLayout = ViewBindings.findChildViewById(rootView, 2131296933);
                                                        if (cityInputLayout != null) {
                                                            viewId = 2131296934;
                                                            TextView labelView = ViewBindings.findChildViewById(rootView, 2131296934);
                                                            if (labelView != null) {
                                                                viewId = 2131296935;
                                                                // Kept as a field, unlike the title's and location's
                                                                // LinearLayouts.
                                                                LinearLayout detailsContainer = ViewBindings.findChildViewById(rootView, 2131296935);
                                                                if (detailsContainer != null) {
                                                                    viewId = 2131296936;
                                                                    TextInputEditText zipInput = ViewBindings.findChildViewById(rootView, 2131296936);
                                                                    if (zipInput != null) {
                                                                        viewId = 2131296937;
                                                                        TextInputLayout zipInputLayout = ViewBindings.findChildViewById(rootView, 2131296937);
                                                                        if (zipInputLayout != null) {
                                                                            viewId = 2131296938;
                                                                            TextInputEditText countryInput = ViewBindings.findChildViewById(rootView, 2131296938);
                                                                            if (countryInput != null) {
                                                                                viewId = 2131296939;
                                                                                // The first of two input layouts after countryInput;
                                                                                // this one is discarded and the next becomes the
                                                                                // countryLayout field.
                                                                                TextInputLayout countryInputLayout = ViewBindings.findChildViewById(rootView, 2131296939);
                                                                                if (countryInputLayout != null) {
                                                                                    viewId = 2131296940;
                                                                                    TextInputLayout countryLayout = ViewBindings.findChildViewById(rootView, 2131296940);
                                                                                    if (countryLayout != null) {
                                                                                        viewId = 2131296941;
                                                                                        // No input layout lookup follows regionInput; the
                                                                                        // next view checked is postalInput.
                                                                                        TextInputEditText regionInput = ViewBindings.findChildViewById(rootView, 2131296941);
                                                                                        if (regionInput != null) {
                                                                                            viewId = 2131296942;
                                                                                            TextInputEditText postalInput = ViewBindings.findChildViewById(rootView, 2131296942);
                                                                                            if (postalInput != null) {
                                                                                                viewId = 2131296943;
                                                                                                TextInputLayout postalInputLayout = ViewBindings.findChildViewById(rootView, 2131296943);
                                                                                                if (postalInputLayout != null) {
                                                                                                    viewId = 2131296944;
                                                                                                    TextInputEditText notesInput = ViewBindings.findChildViewById(rootView, 2131296944);
                                                                                                    if (notesInput != null) {
                                                                                                        viewId = 2131296945;
                                                                                                        TextInputLayout notesInputLayout = ViewBindings.findChildViewById(rootView, 2131296945);
                                                                                                        if (notesInputLayout != null) {
                                                                                                            viewId = 2131296946;
                                                                                                            TextView hintView = ViewBindings.findChildViewById(rootView, 2131296946);
                                                                                                            if (hintView != null) {
                                                                                                                viewId = 2131296947;
                                                                                                                LinearLayout footerContainer = ViewBindings.findChildViewById(rootView, 2131296947);
                                                                                                                if (footerContainer != null) {
                                                                                                                    viewId = 2131296948;
                                                                                                                    TextView summaryView = ViewBindings.findChildViewById(rootView, 2131296948);
                                                                                                                    if (summaryView != null) {
                                                                                                                        viewId = 2131296949;
                                                                                                                        TextInputEditText commentInput = ViewBindings.findChildViewById(rootView, 2131296949);
                                                                                                                        if (commentInput != null) {
                                                                                                                            viewId = 2131296950;
                                                                                                                            TextInputLayout commentInputLayout = ViewBindings.findChildViewById(rootView, 2131296950);
                                                                                                                            if (commentInputLayout != null) {
                                                                                                                                viewId = 2131297152;
                                                                                                                                // The last discarded view, reached only after thirty
                                                                                                                                // lookups succeeded.
                                                                                                                                ScrollView scrollView = ViewBindings.findChildViewById(rootView, 2131297152);
                                                                                                                                if (scrollView != null) {
                                                                                                                                    viewId = 2131297742;
                                                                                                                                    // The final gate: a layout missing only the toolbar
                                                                                                                                    // still passes thirty-one lookups before the throw.
                                                                                                                                    Toolbar toolbar = ViewBindings.findChildViewById(rootView, 2131297742);
                                                                                                                                    if (toolbar != null) {
                                                                                                                                        // Runs only when all thirty-two lookups succeeded;
                                                                                                                                        // the cast requires the layout's root element to be
                                                                                                                                        // a ConstraintLayout, else ClassCastException is
                                                                                                                                        // thrown here.
                                                                                                                                        return new ProfileEditBinding((ConstraintLayout) rootView, nameInput, titleView, emailInput, phoneInput, addressInput, cityInput, labelView, detailsContainer, zipInput, countryInput, countryLayout, regionInput, postalInput, notesInput, hintView, footerContainer, summaryView, commentInput, toolbar);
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
        // Example: if everything through cityInput is found but its input layout is missing,
        // viewId is 2131296933 when the nesting unwinds and getResourceName turns it into that
        // id's package:type/entry name; an id unknown to the resources makes getResourceName throw
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(viewId);
        // inflate thus never returns null or a partly filled binding; the caller gets a
        // NullPointerException naming the first missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
