/*
 * Shows a screen inflated from extension_done_view with one button that gives press feedback and
 * then opens MainActivity. Y1 binds the button and builds two 150 ms tint animators: accent to
 * dark for a press, and dark back to accent for a release. buttonsTouched plays one and cancels
 * the other as the finger goes down or up. The touch handler never consumes events, so the same
 * tap still reaches onDoneClick through the click listener.
 */
package co.valrifen.android.ui.onboarding.scan_qr;

import androidx.core.content.ContextCompat;

import a4.o0_2;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;

import base.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;
import butterknife.Unbinder;

import co.valrifen.android.ui.main.MainActivity;

import com.jumpcloud.pwm.android.R;


import ga.b_2;

public class ExtensionDoneFragment extends BaseFragment {
    public static final int DEFAULT_VALUE = 0;

    @BindView(R.id.extension_done_btn)
    public Button doneButton;
    public ObjectAnimator pressAnimator;
    public ObjectAnimator releaseAnimator;
    public Unbinder unbinder;

    @Override
    public final View K1(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false, so container only supplies layout params and the view is not
        // added to it here.
        return inflater.inflate(R.layout.extension_done_view, container, false);
    }

    @Override
    public final void M1() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        T = true;
    }

    @Override
    public final void Y1(View view, Bundle savedInstanceState) {
        super.Y1(view, savedInstanceState);
        // Bound before the animators are built, because they target doneButton, which stays null
        // until this call.
        unbinder = ButterKnife.bind(this, view);
        pressAnimator =
                ObjectAnimator.ofInt(
                                doneButton,
                                "backgroundTint",
                                ContextCompat.getColor(t1(), R.color.colorAccent),
                                ContextCompat.getColor(t1(), R.color.colorAccentDark))
                        .setDuration(150);
        b_2.c(2.0f, pressAnimator);
        o0_2.c(pressAnimator);
        // Each frame's value is applied as a single-color tint list, so the button tint follows
        // the animation.
        pressAnimator.addUpdateListener(
                animation ->
                        doneButton.setBackgroundTintList(
                                ColorStateList.valueOf((Integer) animation.getAnimatedValue())));
        releaseAnimator =
                ObjectAnimator.ofInt(
                                doneButton,
                                "backgroundTint",
                                ContextCompat.getColor(t1(), R.color.colorAccentDark),
                                ContextCompat.getColor(t1(), R.color.colorAccent))
                        .setDuration(150);
        b_2.c(2.0f, releaseAnimator);
        o0_2.c(releaseAnimator);
        releaseAnimator.addUpdateListener(
                animation ->
                        doneButton.setBackgroundTintList(
                                ColorStateList.valueOf((Integer) animation.getAnimatedValue())));
    }

    @OnTouch
    public boolean buttonsTouched(Button buttonView, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // view.animate() returns the view's single ViewPropertyAnimator, so scaleX and
                // scaleY run together toward 95% over 150 ms.
                buttonView.animate().scaleX(0.95f).setDuration(150).start();
                buttonView.animate().scaleY(0.95f).setDuration(150).start();
                pressAnimator.start();
                // Cancelling the opposite animator stops a half-finished release from writing its
                // tint over the press colour.
                releaseAnimator.cancel();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Stops the shrink in progress so the return to full size starts from the current
                // scale. The decelerate interpolator set below stays on the shared animator and
                // also applies to later presses.
                buttonView.animate().cancel();
                buttonView
                        .animate()
                        .scaleX(1f)
                        .setDuration(150)
                        .setInterpolator(new DecelerateInterpolator())
                        .start();
                buttonView
                        .animate()
                        .scaleY(1f)
                        .setDuration(150)
                        .setInterpolator(new DecelerateInterpolator())
                        .start();
                releaseAnimator.start();
                pressAnimator.cancel();
                break;
            default:
                break;
        }
        // Always false, so the touch is not consumed and the button still performs its click,
        // which calls onDoneClick.
        return DEFAULT_VALUE != 0;
    }

    @OnClick
    public void onDoneClick() {
        // The same r1() result both starts MainActivity and is finished right after.
        Intent intent = new Intent(t1(), MainActivity.class);
        r1().startActivity(intent);
        r1().finish();
    }
}
