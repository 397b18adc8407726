package app.ui.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import androidx.viewbinding.ViewBindings;

/**
 * Binds the registration form layout. inflate treats every listed child as required.
 */
public final class RegistrationFormBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final ImageView logo;

    public final Button submitButton,
                cancelButton;

    public final de.hdodenhof.circleimageview.CircleImageView avatar;

    public final TextInputEditText emailInput,
            passwordInput,
            usernameInput,
            phoneInput,
            confirmInput;

    public final TextInputLayout passwordLayout,
            usernameLayout,
            phoneLayout,
            confirmLayout;

    public final TextView titleText;

    /**
     * logoIcon is stored as logo and toolbar as titleText. The parameter order differs from the
     * field declarations, so callers must match it exactly.
     */
    public RegistrationFormBinding(ConstraintLayout root, TextInputEditText emailInput, ImageView logoIcon, Button submitButton, Button cancelButton, CircleImageView avatar, TextView toolbar, TextInputEditText passwordInput, TextInputLayout passwordLayout, TextInputEditText usernameInput, TextInputLayout usernameLayout, TextInputEditText confirmInput, TextInputLayout confirmLayout, TextInputEditText phoneInput, TextInputLayout phoneLayout) {
        this.root = root;
        this.emailInput = emailInput;
        this.logo = logoIcon;
        this.submitButton = submitButton;
        this.cancelButton = cancelButton;
        this.avatar = avatar;
        this.titleText = toolbar;
        this.passwordInput = passwordInput;
        this.passwordLayout = passwordLayout;
        this.usernameInput = usernameInput;
        this.usernameLayout = usernameLayout;
        this.confirmInput = confirmInput;
        this.confirmLayout = confirmLayout;
        this.phoneInput = phoneInput;
        this.phoneLayout = phoneLayout;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Inflates with attachToRoot false, so the caller must attach the returned root. parent only
     * supplies layout parameters.
     */
    public static RegistrationFormBinding inflate(
            LayoutInflater inflater, ViewGroup parent) {
        final View view = inflater.inflate(2131492959, parent, false);
        // Always holds the id of the last lookup, so the failure message names the first missing
        // view.
        int id;
        id = 2131296856;
        TextInputEditText emailEdittext = (TextInputEditText) ViewBindings.findChildViewById(view, id);
        if (emailEdittext != null) {
            id = 2131296857;
            // emailLayout must exist but is not kept in the binding.
            TextInputLayout emailLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
            if (emailLayout != null) {
                id = 2131296858;
                ImageView icon = (ImageView) ViewBindings.findChildViewById(view, id);
                if (icon != null) {
                    id = 2131296859;
                    Button submitButton = (Button) ViewBindings.findChildViewById(view, id);
                    if (submitButton != null) {
                        id = 2131296861;
                        Button cancelButton = (Button) ViewBindings.findChildViewById(view, id);
                        if (cancelButton != null) {
                            id = 2131296862;
                            CircleImageView preview = (CircleImageView) ViewBindings.findChildViewById(view, id);
                            if (preview != null) {
                                id = 2131296863;
                                // previewBox must exist but is not kept.
                                LinearLayout previewBox = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                if (previewBox != null) {
                                    id = 2131296864;
                                    TextView title = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (title != null) {
                                        id = 2131296865;
                                        TextInputEditText passwordEdittext = (TextInputEditText) ViewBindings.findChildViewById(view, id);
                                        if (passwordEdittext != null) {
                                            id = 2131296866;
                                            TextInputLayout passwordLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
                                            if (passwordLayout != null) {
                                                id = 2131296867;
                                                // usernameBox must exist but is not kept.
                                                LinearLayout usernameBox = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                if (usernameBox != null) {
                                                    id = 2131296868;
                                                    TextInputEditText usernameEdittext = (TextInputEditText) ViewBindings.findChildViewById(view, id);
                                                    if (usernameEdittext != null) {
                                                        id = 2131296869;
                                                        TextInputLayout usernameLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
                                                        if (usernameLayout != null) {
                                                            id = 2131296870;
                                                            // scrollview must exist but is not kept.
                                                            ScrollView scrollview = (ScrollView) ViewBindings.findChildViewById(view, id);
                                                            if (scrollview != null) {
                                                                id = 2131296871;
                                                                // The phoneconfirm views become confirmInput and
                                                                // confirmLayout, and the phonenumber views become
                                                                // phoneInput and phoneLayout.
                                                                TextInputEditText phoneconfirmEdittext = (TextInputEditText) ViewBindings.findChildViewById(view, id);
                                                                if (phoneconfirmEdittext != null) {
                                                                    id = 2131296872;
                                                                    TextInputLayout phoneconfirmLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
                                                                    if (phoneconfirmLayout != null) {
                                                                        id = 2131296873;
                                                                        TextInputEditText phonenumberEdittext = (TextInputEditText) ViewBindings.findChildViewById(view, id);
                                                                        if (phonenumberEdittext != null) {
                                                                            id = 2131296874;
                                                                            TextInputLayout phonenumberLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
                                                                            if (phonenumberLayout != null) {
                                                                                id = 2131297196;
                                                                                // The progress bar must exist but is not kept.
                                                                                MaterialProgressBar progressbar = (MaterialProgressBar) ViewBindings.findChildViewById(view, id);
                                                                                if (progressbar != null) {
                                                                                    // Arguments are positional. Swapping two of the same
                                                                                    // type compiles but binds the wrong view.
                                                                                    return new RegistrationFormBinding((ConstraintLayout) view, emailEdittext, icon, submitButton, cancelButton, preview, title, passwordEdittext, passwordLayout, usernameEdittext, usernameLayout, phoneconfirmEdittext, phoneconfirmLayout, phonenumberEdittext, phonenumberLayout);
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
        // getResourceName throws Resources.NotFoundException if the id is not known to these
        // resources.
        String missingId = view.getResources().getResourceName(id);
        // A missing view is reported as NullPointerException with its resource name appended.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
