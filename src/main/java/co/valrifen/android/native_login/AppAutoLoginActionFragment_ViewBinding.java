/*
 * Connects AppAutoLoginActionFragment to its inflated layout. The constructor looks up the two
 * permission buttons and the done button, stores the two permission buttons on the fragment and
 * attaches the click and touch listeners, keeping each view so unbind can detach them. unbind
 * undoes all of this once and throws if it is called again.
 */
package co.valrifen.android.native_login;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.jumpcloud.pwm.android.R;

import butterknife.internal.Utils;

public class AppAutoLoginActionFragment_ViewBinding implements Unbinder {
    public AppAutoLoginActionFragment target;
    public View accessibilityView;
    public View overlayView;
    public View doneView;

    public AppAutoLoginActionFragment_ViewBinding(final AppAutoLoginActionFragment target,
            final View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from source; the description string names
        // what needed the view in that error message.
        view = Utils
                .findRequiredView(source, R.id.app_auto_login_enable_accessibility_btn,
                        "method 'onAccessibilityClick' and method 'onAccessibilityTouch'"
                );
        // castView throws if the view it finds is not a Button.
        target.accessibilityBtn = Utils
                .castView(view, R.id.app_auto_login_enable_accessibility_btn,
                        "field 'accessibilityBtn'",
                        Button.class
                );
        accessibilityView = view;
        view.setOnClickListener(
                new AppAutoLoginActionFragment_ViewBinding$AccessibilityClickListener(target));
        view.setOnTouchListener(
                new AppAutoLoginActionFragment_ViewBinding$AccessibilityTouchListener(target));

        view = Utils
                .findRequiredView(source, R.id.app_auto_login_enable_overlay_btn,
                        "method 'onOverlayClick' and method 'onOverlayTouch'"
                );
        target.overlayBtn = Utils.castView(view, R.id.app_auto_login_enable_overlay_btn,
                "field 'overlayBtn'",
                Button.class
        );
        overlayView = view;
        view.setOnClickListener(
                new AppAutoLoginActionFragment_ViewBinding$OverlayClickListener(target));
        view.setOnTouchListener(
                new AppAutoLoginActionFragment_ViewBinding$OverlayTouchListener(target));

        // The done button gets only a click listener; no field on the fragment holds it.
        view = Utils
                .findRequiredView(source, R.id.app_auto_login_done_btn, "method 'onCancelClick'"
                );
        doneView = view;
        view.setOnClickListener(
                new AppAutoLoginActionFragment_ViewBinding$DoneClickListener(target));
    }

    @Override
    public final void unbind() {
        final AppAutoLoginActionFragment target = this.target;
        // A second unbind fails here, because the first call clears target just below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.accessibilityBtn = null;
        target.overlayBtn = null;

        // Listeners are detached so the views stop calling into a fragment whose buttons are now
        // null.
        accessibilityView.setOnClickListener(null);
        accessibilityView.setOnTouchListener(null);
        accessibilityView = null;

        overlayView.setOnClickListener(null);
        overlayView.setOnTouchListener(null);
        overlayView = null;

        doneView.setOnClickListener(null);
        doneView = null;

    }
}
