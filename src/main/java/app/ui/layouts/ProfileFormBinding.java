package app.ui.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

/**
 * Binds the profile form layout, including a nested card section bound through CardItemBinding.
 */
public final class ProfileFormBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final ImageView photo;

    public final TextInputEditText nameInput,
                emailInput,
                phoneInput,
                bioInput,
                addressInput,
                websiteInput;

    public final TextInputLayout emailLayout,
                phoneLayout,
                bioLayout,
                addressLayout, 
                websiteLayout;

    public final Button saveButton;

    public final CardItemBinding cardSection;

    /**
     * layout is stored as emailLayout and button as saveButton. bioEdittext comes after webLayout,
     * so the order differs from the field declarations.
     */
    public ProfileFormBinding(
            ConstraintLayout view,
            TextInputEditText nameEdittext,
            ImageView photo,
            TextInputEditText emailEdittext,
            TextInputLayout layout,
            TextInputEditText phoneEdittext,
            TextInputLayout phoneLayout,
            Button button,
            TextInputLayout bioLayout,
            TextInputEditText addressEdittext,
            TextInputLayout addressLayout,
            TextInputEditText webEdittext,
            TextInputLayout webLayout,
            TextInputEditText bioEdittext,
            CardItemBinding cardSection) {
        root = view;
        nameInput = nameEdittext;
        this.photo = photo;
        emailInput = emailEdittext;
        emailLayout = layout;
        this.phoneInput = phoneEdittext;
        this.phoneLayout = phoneLayout;
        saveButton = button;
        this.bioLayout = bioLayout;
        bioInput = bioEdittext;
        this.addressLayout = addressLayout;
        this.addressInput = addressEdittext;
        this.websiteLayout = webLayout;
        this.websiteInput = webEdittext;
        this.cardSection = cardSection;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Inflates with attachToRoot false, so the caller must attach the returned root. Every listed
     * child is required.
     */
    public static ProfileFormBinding inflate(
            LayoutInflater inflater, ViewGroup parent) {
        final View view = inflater.inflate(2131492960, parent, false);
        // Always holds the id of the last lookup, so the failure message names the first missing
        // view.
        int id;
        id = 2131296876;
        TextInputEditText nameEdittext = (TextInputEditText) ViewBindings.findChildViewById(view, id);
        if (nameEdittext != null) {
            id = 2131296877;
            // nameLayout must exist but has no field in the binding.
            TextInputLayout nameLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
            if (nameLayout != null) {
                id = 2131296878;
                ImageView photo = (ImageView) ViewBindings.findChildViewById(view, id);
                if (photo != null) {
                    id = 2131296879;
                    TextInputEditText emailEdittext = (TextInputEditText) ViewBindings.findChildViewById(view, id);
                    if (emailEdittext != null) {
                        id = 2131296880;
                        TextInputLayout emailLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
                        if (emailLayout != null) {
                            id = 2131296881;
                            TextInputEditText phoneEdittext = (TextInputEditText) ViewBindings.findChildViewById(view, id);
                            if (phoneEdittext != null) {
                                id = 2131296882;
                                TextInputLayout phoneLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
                                if (phoneLayout != null) {
                                    id = 2131296883;
                                    Button saveButton = (Button) ViewBindings.findChildViewById(view, id);
                                    if (saveButton != null) {
                                        id = 2131296884;
                                        TextInputLayout bioLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
                                        if (bioLayout != null) {
                                            id = 2131296886;
                                            TextInputEditText addressEdittext = (TextInputEditText) ViewBindings.findChildViewById(view, id);
                                            if (addressEdittext != null) {
                                                id = 2131296887;
                                                TextInputLayout addressLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
                                                if (addressLayout != null) {
                                                    id = 2131296888;
                                                    TextInputEditText websiteEdittext = (TextInputEditText) ViewBindings.findChildViewById(view, id);
                                                    if (websiteEdittext != null) {
                                                        id = 2131296889;
                                                        TextInputLayout websiteLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
                                                        if (websiteLayout != null) {
                                                            id = 2131296890;
                                                            // scrollView must exist but is not kept.
                                                            ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, id);
                                                            if (scrollView != null) {
                                                                id = 2131296891;
                                                                TextInputEditText bioEdittext = (TextInputEditText) ViewBindings.findChildViewById(view, id);
                                                                if (bioEdittext != null) {
                                                                    id = 2131296892;
                                                                    // form must exist but is not kept.
                                                                    LinearLayout form = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                    if (form != null) {
                                                                        id = 2131297068;
                                                                        // This is looked up as a plain View.
                                                                        // CardItemBinding.bind then casts it to LinearLayout
                                                                        // and checks its own children.
                                                                        View cardSection = ViewBindings.findChildViewById(view, id);
                                                                        if (cardSection != null) {
                                                                            // bind throws with its own missing id before
                                                                            // photoBox is checked. A broken card section is
                                                                            // reported ahead of a missing photoBox.
                                                                            final CardItemBinding cardBinding = CardItemBinding.bind(cardSection);
                                                                            // Set after bind so that a missing photoBox reports
                                                                            // its own id.
                                                                            id = 2131297214;
                                                                            LinearLayout photoBox = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                            if (photoBox != null) {
                                                                                // Arguments are positional. Same-typed views swapped
                                                                                // here compile but bind the wrong view.
                                                                                // The card edit reads its name from bioInput, its number from addressInput and its expiry from websiteInput.
                                                                                return new ProfileFormBinding((ConstraintLayout) view, nameEdittext, photo, emailEdittext, emailLayout, phoneEdittext, phoneLayout, saveButton, bioLayout, websiteEdittext, addressLayout, bioEdittext, websiteLayout, addressEdittext, cardBinding);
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

        // getResourceName throws Resources.NotFoundException if the id is not known to these
        // resources.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
