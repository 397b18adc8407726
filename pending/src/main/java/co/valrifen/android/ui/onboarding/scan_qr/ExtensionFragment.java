/*
 * Shows a screen from extension_view with a scan button and a skip button, working in two modes
 * set by the extensionOnboarding flag. newInstance stores the flag in a Bundle and I1 reads it
 * back. The scan button opens ScanQRFragment with the flag forwarded, while skip either goes to
 * MainActivity or navigates back, depending on the flag. The scan button gets press-and-release
 * tint and scale feedback from two animators built in Y1 and cancelled in M1.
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

import co.valrifen.android.MykiApp;
import co.valrifen.android.ui.main.MainActivity;

import com.jumpcloud.pwm.android.R;


import ed.j1_2;

import ga.b_2;

import scanqr.ScanQRFragment;

public class ExtensionFragment extends BaseFragment {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Copied from the fragment arguments in I1. It decides where onSkip goes and is forwarded to
     * ScanQRFragment.
     */
    public boolean extensionOnboarding;

    @BindView(R.id.extension_scan_btn)
    public Button scanButton;
    public ObjectAnimator pressAnimator;
    public ObjectAnimator releaseAnimator;
    public Unbinder unbinder;

    public static ExtensionFragment newInstance(boolean extensionOnboarding) {
        ExtensionFragment fragment = new ExtensionFragment();

        Bundle args = new Bundle();
        // The key here and the one I1 reads must match, or I1 reads a different entry.
        args.putBoolean("co.valrifen.android.extension_onboarding", extensionOnboarding);
        fragment.h2(args);

        return fragment;
    }

    @Override
    public final void I1(Bundle savedInstanceState) {
        super.I1(savedInstanceState);
        //noinspection ConstantConditions
        extensionOnboarding = t_3.getBoolean("co.valrifen.android.extension_onboarding");
        //noinspection ConstantConditions
        injectedDependency = MykiApp.get(t1()).appComponent.injectedDependencyProvider.get();
    }

    @Override
    public final View K1(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.extension_view, container, false);
    }

    @Override
    public final void M1() {
        // Animators are cancelled before unbinding because their update listeners read scanButton,
        // which unbind sets to null.
        if (pressAnimator != null) {
            pressAnimator.cancel();
        }
        if (releaseAnimator != null) {
            releaseAnimator.cancel();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        T = true;
    }

    @Override
    public final void Y1(View view, Bundle savedInstanceState) {
        super.Y1(view, savedInstanceState);
        // Must come before the animator setup, which targets scanButton.
        unbinder = ButterKnife.bind(this, view);
        pressAnimator =
                ObjectAnimator.ofInt(
                                scanButton,
                                "backgroundTint",
                                ContextCompat.getColor(t1(), R.color.colorAccent),
                                ContextCompat.getColor(t1(), R.color.colorAccentDark))
                        .setDuration(150);
        b_2.c(2.0f, pressAnimator);
        o0_2.c(pressAnimator);
        // Applies each animated colour as a single-color tint list on every frame.
        pressAnimator.addUpdateListener(
                animation ->
                        scanButton.setBackgroundTintList(
                                ColorStateList.valueOf((Integer) animation.getAnimatedValue())));
        releaseAnimator =
                ObjectAnimator.ofInt(
                                scanButton,
                                "backgroundTint",
                                ContextCompat.getColor(t1(), R.color.colorAccentDark),
                                ContextCompat.getColor(t1(), R.color.colorAccent))
                        .setDuration(150);
        b_2.c(2.0f, releaseAnimator);
        o0_2.c(releaseAnimator);
        releaseAnimator.addUpdateListener(
                animation ->
                        scanButton.setBackgroundTintList(
                                ColorStateList.valueOf((Integer) animation.getAnimatedValue())));
    }

    @OnTouch
    public boolean buttonsTouched(Button buttonView, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Both scale calls share the view's ViewPropertyAnimator and run together,
                // shrinking the button to 95% in 150 ms.
                buttonView.animate().scaleX(0.95f).setDuration(150).start();
                buttonView.animate().scaleY(0.95f).setDuration(150).start();
                pressAnimator.start();
                // Stops a running release so it cannot overwrite the press tint.
                releaseAnimator.cancel();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Cancels the shrink midway so growing back starts from the current scale. The
                // decelerate interpolator stays set on the shared animator for later presses too.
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
        // Always false: the event is not consumed, so the button's click still fires onScanQRCode.
        return DEFAULT_VALUE != 0;
    }

    @OnClick
    public void onScanQRCode() {
        // Three entries go to j1_2.a: the onboarding flag as passed in, scan_qr_skip set to true,
        // and scan_qr_never_show set to false.
        Bundle args = j1_2.a(new go.e_2("co.valrifen.android.scan_qr_onboarding", extensionOnboarding),
                new go.e_2("co.valrifen.android.scan_qr_skip", true),
                new go.e_2("co.valrifen.android.scan_qr_never_show", false));

        ScanQRFragment qrFragment = new ScanQRFragment();
        qrFragment.h2(args);
        showFragment(3, qrFragment);
    }

    @OnClick
    public void onSkip() {
        if (extensionOnboarding) {
            Intent intent = new Intent(t1(), MainActivity.class);
            r1().startActivity(intent);
            r1().finish();
            // Returns so that navigateBack does not also run in onboarding mode.
            return;
        }

        navigateBack();
    }
}
