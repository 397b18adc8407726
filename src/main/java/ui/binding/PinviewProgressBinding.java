/*
 * Binds a ConstraintLayout that holds a pin entry view, title, subtitle, message and timer texts,
 * an icon, a container and a progress bar. bind finds the eight children by id in one call and
 * passes them to the constructor, which only stores them; getRoot then exposes the root as a View.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selrovel.commonui.pinview.Pinview;

import app.ui.layouts.RequiredViews;
import co.valrifen.android.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class PinviewProgressBinding implements androidx.viewbinding.ViewBinding {

    public final RelativeLayout container;

    public final ImageView iconView;

    public final TextView messageText;

    public final MaterialProgressBar progressBar;

    public final Pinview pinView;

    public final ConstraintLayout root;

    public final TextView subtitleText;

    public final TextView timerText;

    public final TextView titleText;

    public PinviewProgressBinding(ConstraintLayout root, TextView titleText, TextView subtitleText, MaterialProgressBar progressBar, TextView messageText, RelativeLayout container, ImageView iconView, TextView timerText, Pinview pinView) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.progressBar = progressBar;
        this.messageText = messageText;
        this.container = container;
        this.iconView = iconView;
        this.timerText = timerText;
        this.pinView = pinView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    public static PinviewProgressBinding bind(View rootView) {
        // The order of the id list fixes the array order: index 0 is the title and index 7 the pin
        // view. Reordering the ids without the casts below puts views in the wrong fields or
        // throws ClassCastException.
        View[] views = RequiredViews.find(rootView, R.id.pin_title_text, R.id.pin_subtitle_text, R.id.pin_progress,
                R.id.pin_message_text, R.id.pin_container, R.id.pin_icon, R.id.pin_timer_text, R.id.pin_view);
        // rootView is cast directly, so it must be the ConstraintLayout itself.
        return new PinviewProgressBinding((ConstraintLayout) rootView, (TextView) views[0], (TextView) views[1],
                (MaterialProgressBar) views[2], (TextView) views[3], (RelativeLayout) views[4], (ImageView) views[5],
                (TextView) views[6], (Pinview) views[7]);
    }
}
