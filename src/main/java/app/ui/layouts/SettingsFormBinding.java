package app.ui.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

/**
 * Binds the settings form layout. inflate treats every listed child as required.
 */
public final class SettingsFormBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final Toolbar toolbar;

    public final TextInputEditText firstInput,
        secondInput,
        thirdInput,
        fourthInput;

    public final TextView titleView,
            firstLabel,
            secondLabel,
            thirdLabel,
            fourthLabel;

    public final LinearLayout firstLayout,
            secondLayout,
            thirdLayout;

    /**
     * textView is stored as titleView. The parameters group inputs, layouts and labels in a
     * different order from the fields, and there is no fourth LinearLayout field.
     */
    public SettingsFormBinding(final ConstraintLayout root,
                                final TextView textView,
                                final TextInputEditText firstInput,
                                final LinearLayout firstLayout,
                                final TextView firstLabel,
                                final TextInputEditText secondInput,
                                final LinearLayout secondLayout,
                                final TextView secondLabel,
                                final TextInputEditText thirdInput,
                                final TextInputEditText fourthInput,
                                final TextView thirdLabel,
                                final TextView fourthLabel, 
                                final LinearLayout thirdLayout,
                                final Toolbar toolbar) {
        this.root = root;
        this.titleView = textView;
        this.firstInput = firstInput;
        this.firstLayout = firstLayout;
        this.firstLabel = firstLabel;
        this.secondInput = secondInput;
        this.secondLayout = secondLayout;
        this.secondLabel = secondLabel;
        this.thirdInput = thirdInput;
        this.fourthInput = fourthInput;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.thirdLayout = thirdLayout;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Inflates with attachToRoot false, so the caller must attach the returned root. parent only
     * supplies layout parameters.
     */
    public static SettingsFormBinding inflate(
            LayoutInflater inflater, ViewGroup parent) {
        final View view = inflater.inflate(2131492962, parent, false);
        // Always holds the id of the last lookup, so the failure message names the first missing
        // view.
        int id;
        id = 2131296904;
        TextView activityTitle = (TextView) ViewBindings.findChildViewById(view, id);
        if (activityTitle != null) {
            id = 2131296905;
            // box1 must exist but is not kept.
            LinearLayout box1 = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (box1 != null) {
                id = 2131296906;
                TextInputEditText edittext1 = (TextInputEditText) ViewBindings.findChildViewById(view, id);
                if (edittext1 != null) {
                    id = 2131296907;
                    // The TextInputLayout wrappers input1 through input4 must exist but are not
                    // kept.
                    TextInputLayout input1 = (TextInputLayout) ViewBindings.findChildViewById(view, id);
                    if (input1 != null) {
                        id = 2131296908;
                        LinearLayout inputLayout1 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (inputLayout1 != null) {
                            id = 2131296909;
                            TextView label1 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (label1 != null) {
                                id = 2131296910;
                                TextInputEditText edittext2 = (TextInputEditText) ViewBindings.findChildViewById(view, id);
                                if (edittext2 != null) {
                                    id = 2131296911;
                                    TextInputLayout input2 = (TextInputLayout) ViewBindings.findChildViewById(view, id);
                                    if (input2 != null) {
                                        id = 2131296912;
                                        LinearLayout inputLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                        if (inputLayout2 != null) {
                                            id = 2131296913;
                                            TextView label2 = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (label2 != null) {
                                                id = 2131296914;
                                                TextInputEditText edittext3 = (TextInputEditText) ViewBindings.findChildViewById(view, id);
                                                if (edittext3 != null) {
                                                    id = 2131296915;
                                                    TextInputLayout input3 = (TextInputLayout) ViewBindings.findChildViewById(view, id);
                                                    if (input3 != null) {
                                                        id = 2131296916;
                                                        // input4 is looked up before edittext4, unlike the
                                                        // other groups. Reordering changes which id is
                                                        // reported when several views are missing.
                                                        TextInputLayout input4 = (TextInputLayout) ViewBindings.findChildViewById(view, id);
                                                        if (input4 != null) {
                                                            id = 2131296917;
                                                            TextInputEditText edittext4 = (TextInputEditText) ViewBindings.findChildViewById(view, id);
                                                            if (edittext4 != null) {
                                                                id = 2131296918;
                                                                TextView label3 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                if (label3 != null) {
                                                                    id = 2131296919;
                                                                    TextView label4 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                    if (label4 != null) {
                                                                        id = 2131296920;
                                                                        LinearLayout inputLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                        if (inputLayout3 != null) {
                                                                            id = 2131297098;
                                                                            // scrollview and form must exist but are not kept.
                                                                            ScrollView scrollview = (ScrollView) ViewBindings.findChildViewById(view, id);
                                                                            if (scrollview != null) {
                                                                                id = 2131297214;
                                                                                LinearLayout form = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                if (form != null) {
                                                                                    id = 2131297742;
                                                                                    Toolbar titleToolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
                                                                                    if (titleToolbar != null) {
                                                                                        // Arguments are positional: edittext3 and edittext4
                                                                                        // come before label3 and label4, and inputLayout3
                                                                                        // comes after them. Swapping same-typed views
                                                                                        // compiles but binds the wrong view.
                                                                                        return new SettingsFormBinding((ConstraintLayout) view, activityTitle, edittext1, inputLayout1, label1, edittext2, inputLayout2, label2, edittext3, edittext4, label3, label4, inputLayout3, titleToolbar);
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
        // getResourceName throws Resources.NotFoundException if the id is not known to these
        // resources.
        String missingId = view.getResources().getResourceName(id);
        // A missing view is reported as NullPointerException with its resource name appended.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
