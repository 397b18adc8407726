/*
 * Last screen of the auto-login setup, opened by AppAutoLoginActionFragment when both permissions
 * are granted; its single button pops the back stack. onViewCreated binds the button and builds
 * two color animators, one from colorAccent to colorAccentDark and one back. The touch handler
 * runs the first on press and the second on release, while shrinking and then restoring the
 * button. onDestroyView cancels both animators before releasing the binding.
 */
package co.valrifen.android.native_login;

import androidx.core.content.ContextCompat;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;
import butterknife.Unbinder;

import com.jumpcloud.pwm.android.R;


import base.BaseFragment;

public class AppAutoLoginDoneFragment extends BaseFragment {
    public static final int noRequestCode = 0;
    /**
     * Assigned by ButterKnife.bind in onViewCreated; both animators' update listeners read this
     * field on every frame.
     */
    @BindView(R.id.app_auto_login_done_btn) public Button doneButton;
    public Unbinder viewUnbinder;
    public ObjectAnimator doneAccentAnimator;
    public ObjectAnimator doneAccentDarkAnimator;

    @Override
    public final View onCreateView(final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.app_auto_login_done_view, container, false);
    }

    @Override
    public final void onDestroyView() {
        // viewUnbinder and the animators are still null if onViewCreated never ran.
        if (doneAccentAnimator != null) {
            doneAccentAnimator.cancel();
        }
        if (doneAccentDarkAnimator != null) {
            doneAccentDarkAnimator.cancel();
        }
        if (viewUnbinder != null) {
            viewUnbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes first so doneButton is set before the animators below target it.
        viewUnbinder = ButterKnife.bind(this, view);
        // Press animator: 150 ms from colorAccent to colorAccentDark, eased by
        // DecelerateInterpolator(2.0F) so the color is 93.75% of the way there at the halfway
        // point, with ArgbEvaluator blending each channel.
        doneAccentAnimator =
                ObjectAnimator.ofInt(doneButton, "backgroundTint",
                        ContextCompat.getColor(requireContext(), R.color.colorAccent),
                        ContextCompat.getColor(requireContext(), R.color.colorAccentDark))
                        .setDuration(150);
        doneAccentAnimator.setInterpolator(new DecelerateInterpolator(2.0F));
        doneAccentAnimator.setEvaluator(new ArgbEvaluator());
        // Each frame's color goes straight to the background, and the text stays white.
        doneAccentAnimator.addUpdateListener(animation -> {
            final int color = (int) animation.getAnimatedValue();
            doneButton.setBackgroundColor(color);
            doneButton.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.white));
        });
        // Release animator: the same curve in reverse, from colorAccentDark back to colorAccent.
        doneAccentDarkAnimator =
                ObjectAnimator.ofInt(doneButton, "backgroundTint",
                        ContextCompat.getColor(requireContext(),
                                R.color.colorAccentDark),
                        ContextCompat.getColor(requireContext(), R.color.colorAccent))
                        .setDuration(150);
        doneAccentDarkAnimator.setInterpolator(new DecelerateInterpolator(2.0F));
        doneAccentDarkAnimator.setEvaluator(new ArgbEvaluator());
        doneAccentDarkAnimator.addUpdateListener(animation -> {
            final int color = (int) animation.getAnimatedValue();
            doneButton.setBackgroundColor(color);
            doneButton.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.white));
        });
    }

    @OnClick(R.id.app_auto_login_done_btn)
    public void onDoneClicked() {
        // Same back-stack pop as the action screen's done button; both fragments bind the id
        // app_auto_login_done_btn.
        getParentFragmentManager().popBackStack();
    }

    @OnTouch(R.id.app_auto_login_done_btn)
    public boolean onDoneTouched(final Button button, final MotionEvent event) {
        // ACTION_DOWN shrinks the button to 95% and starts the darkening animator; ACTION_UP and
        // ACTION_CANCEL restore full size and start the lightening one. In each case the other
        // animator is cancelled, so only one writes the background at a time.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                button.animate().scaleX(0.95F).setDuration(150).start();
                button.animate().scaleY(0.95F).setDuration(150).start();
                doneAccentAnimator.start();
                doneAccentDarkAnimator.cancel();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cancels an unfinished shrink so the grow-back starts from the current scale.
                button.animate().cancel();
                button.animate().scaleX(1.0F).setDuration(150)
                        .setInterpolator(new DecelerateInterpolator()).start();
                button.animate().scaleY(1.0F).setDuration(150)
                        .setInterpolator(new DecelerateInterpolator()).start();
                doneAccentDarkAnimator.start();
                doneAccentAnimator.cancel();
                break;
        }
        // Returning false lets the button go on to fire onDoneClicked.
        return false;
    }

}
