/*
 * Holds the views of a detail card whose root is a RelativeLayout, covering its text fields,
 * containers, images, action buttons and toolbar. One member is itself a binding,
 * NavImageButtonsBinding, so the card's navigation buttons are reached through that object's
 * fields. The constructor only stores references and getRoot returns the RelativeLayout; nothing
 * here inflates or searches for views, so the caller must supply every one.
 */
package app.ui.layouts;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class DetailCardBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public final TextView titleView;

    public final LinearLayout headerContainer;

    public final TextView dateView;

    public final Button shareButton;

    public final TextView authorView;

    public final TextView sourceView;

    /**
     * A nested binding rather than a view; its buttons live in its own fields and its root view
     * comes from imageButtons.getRoot(). NavImageButtonsBinding.bind builds one and throws if a
     * button is missing.
     */
    public final NavImageButtonsBinding imageButtons;

    public final CircleImageView avatarImage;

    public final TextView nameView;

    public final TextView roleView;

    public final ImageView bannerImage;

    public final TextView bodyView;

    public final LinearLayout footerContainer;

    public final LinearLayout tagContainer;

    public final Button followButton;

    public final TextView countView;

    public final TextView likesView;

    public final Button replyButton;

    public final Toolbar toolbar;

    /**
     * Arguments are assigned to the fields of the same name, in the same order as the field
     * declarations, so positional calls must keep this order of twenty parameters.
     */
    public DetailCardBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleView,
            @NonNull LinearLayout headerContainer, @NonNull TextView dateView,
            @NonNull Button shareButton, @NonNull TextView authorView,
            @NonNull TextView sourceView, @NonNull NavImageButtonsBinding imageButtons,
            @NonNull CircleImageView avatarImage, @NonNull TextView nameView,
            @NonNull TextView roleView, @NonNull ImageView bannerImage, @NonNull TextView bodyView,
            @NonNull LinearLayout footerContainer, @NonNull LinearLayout tagContainer,
            @NonNull Button followButton, @NonNull TextView countView, @NonNull TextView likesView,
            @NonNull Button replyButton, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.headerContainer = headerContainer;
        this.dateView = dateView;
        this.shareButton = shareButton;
        this.authorView = authorView;
        this.sourceView = sourceView;
        this.imageButtons = imageButtons;
        this.avatarImage = avatarImage;
        this.nameView = nameView;
        this.roleView = roleView;
        this.bannerImage = bannerImage;
        this.bodyView = bodyView;
        this.footerContainer = footerContainer;
        this.tagContainer = tagContainer;
        this.followButton = followButton;
        this.countView = countView;
        this.likesView = likesView;
        this.replyButton = replyButton;
        this.toolbar = toolbar;
    }

    /**
     * Returns the RelativeLayout widened to View; code needing RelativeLayout methods can use
     * rootView, which is the same object.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
