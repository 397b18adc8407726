package app.ui.layouts;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import me.grantland.widget.AutofitTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Binds the children of a card item layout. bind treats every listed child as required.
 */
public final class CardItemBinding implements ViewBinding {

    public final LinearLayout root;

    public final CardView card;

    public final de.hdodenhof.circleimageview.CircleImageView avatar;

    public final TextView title,
            label,
            caption;

    public final AutofitTextView subtitle;

    public final ImageView icon,
            badge;

    public CardItemBinding(LinearLayout root, ImageView icon, TextView title, AutofitTextView subtitle, CardView card, TextView label, TextView caption, CircleImageView avatar, ImageView badge) {
        this.root = root;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.card = card;
        this.label = label;
        this.caption = caption;
        this.avatar = avatar;
        this.badge = badge;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Children are looked up in a fixed order. The first one missing stops the chain, and its id
     * is named in the exception. The passed view must itself be a LinearLayout.
     */
    public static CardItemBinding bind(View view) {
        // Always holds the id of the last lookup, so a failure reports exactly the view that was
        // absent.
        int id;
        id = 2131296770;
        ImageView icon = (ImageView) ViewBindings.findChildViewById(view, id);
        if (icon != null) {
            id = 2131296771;
            TextView title = (TextView) ViewBindings.findChildViewById(view, id);
            if (title != null) {
                id = 2131296772;
                AutofitTextView subtitle = (AutofitTextView) ViewBindings.findChildViewById(view, id);
                if (subtitle != null) {
                    id = 2131296773;
                    CardView card = (CardView) ViewBindings.findChildViewById(view, id);
                    if (card != null) {
                        id = 2131296774;
                        TextView label = (TextView) ViewBindings.findChildViewById(view, id);
                        if (label != null) {
                            id = 2131296775;
                            // circleImage, extraText, extraImage and linearLayout must exist, but
                            // the binding does not keep them.
                            CircleImageView circleImage = (CircleImageView) ViewBindings.findChildViewById(view, id);
                            if (circleImage != null) {
                                id = 2131296776;
                                TextView caption = (TextView) ViewBindings.findChildViewById(view, id);
                                if (caption != null) {
                                    id = 2131296777;
                                    CircleImageView avatar = (CircleImageView) ViewBindings.findChildViewById(view, id);
                                    if (avatar != null) {
                                        id = 2131296778;
                                        ImageView badge = (ImageView) ViewBindings.findChildViewById(view, id);
                                        if (badge != null) {
                                            id = 2131296779;
                                            TextView extraText = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (extraText != null) {
                                                id = 2131297189;
                                                ImageView extraImage = (ImageView) ViewBindings.findChildViewById(view, id);
                                                if (extraImage != null) {
                                                    id = 2131297241;
                                                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                    if (linearLayout != null) {
                                                        // Arguments are positional, so their order must
                                                        // follow the constructor, not the field
                                                        // declarations.
                                                        return new CardItemBinding((LinearLayout) view,
                                                                icon,
                                                                title,
                                                                subtitle,
                                                                card,
                                                                label,
                                                                caption,
                                                                avatar,
                                                                badge);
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
        // getResourceName turns the id into its package:type/entry name. It throws
        // Resources.NotFoundException if the id is unknown to these resources.
        String missingId = view.getResources().getResourceName(id);
        // A missing view is reported as NullPointerException, so callers that catch it rely on
        // this type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
