/*
 * Gives callers typed references to an avatar row's views under a LinearLayout root. The
 * constructor only stores what it is handed, getRoot returns that root, and
 * getAccountItemImageView is a second way to reach one of the two avatars.
 */
package app.ui.layouts;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class AvatarRowBinding implements ViewBinding {

    @NonNull public final LinearLayout rootView;

    public final ImageView iconImage;
    public final CircleImageView firstAvatar;
    public final CircleImageView secondAvatar;
    public final TextView subtitleView;
    public final TextView titleView;
    public final View dividerView;

    /**
     * Parameter order differs from field order: dividerView comes third here and titleView before
     * subtitleView, so positional calls must follow this signature.
     */
    public AvatarRowBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView iconImage,
            @NonNull View dividerView,
            @NonNull CircleImageView firstAvatar,
            @NonNull CircleImageView secondAvatar,
            @NonNull TextView titleView,
            @NonNull TextView subtitleView) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.dividerView = dividerView;
        this.firstAvatar = firstAvatar;
        this.secondAvatar = secondAvatar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    /** The row's account avatar (the second avatar view). */
    public final CircleImageView getAccountItemImageView() {
        // The accessor and the public secondAvatar field are the same object, so an image set
        // through either shows in the one view.
        return secondAvatar;
    }
}
