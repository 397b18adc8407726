/*
 * Screen that walks the user through granting two system permissions for auto-login: drawing over
 * other apps and an accessibility service. Each button's background, text color and label come
 * from the live system state, first in onViewCreated and again in handleActivityResult after the
 * user returns from the settings screen that a click opened. Results arrive either through
 * onActivityResult or as an ActivityResultEvent on the EventBus, which is registered only while
 * the view exists. When a return leaves both permissions granted, the fragment shows
 * AppAutoLoginDoneFragment. Touch handlers scale the pressed button and run one of eight color
 * animators built in onViewCreated, picking the pair by whether that permission is granted at that
 * moment.
 */
package co.valrifen.android.native_login;

import timber.log.Timber;

import androidx.core.content.ContextCompat;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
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

import co.valrifen.android.MykiApp;
import co.valrifen.android.ui.main.MainActivity;

import com.jumpcloud.pwm.android.R;


import dagger.internal.Preconditions;

import base.BaseFragment;

import app.common.AppLogger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import javax.inject.Inject;

import app.di2.AppComponentImpl;

import events.ActivityResultEvent;

public class AppAutoLoginActionFragment extends BaseFragment {
    /**
     * Request code passed to showFragment when opening the done screen; it differs from the 100
     * and 101 used for the two settings screens.
     */
    public static final int noRequestCode = 0;
    /**
     * Both buttons are assigned by AppAutoLoginActionFragment_ViewBinding during ButterKnife.bind
     * in onViewCreated and set back to null by its unbind, so they are usable only between
     * onViewCreated and onDestroyView.
     */
    @BindView(R.id.app_auto_login_enable_accessibility_btn) public Button accessibilityBtn;
    @BindView(R.id.app_auto_login_enable_overlay_btn) public Button overlayBtn;
    @Inject public EventBus eventBus;
    /**
     * Holds the binding made in onViewCreated; it is released once in onDestroyView, since a
     * second unbind throws IllegalStateException.
     */
    public Unbinder viewUnbinder;
    /**
     * Each button owns four animators: a pair for the granted look and a pair for the not-granted
     * look. One of each pair runs on press and the other on release. All are created in onViewCreated and
     * must exist before the first touch.
     */
    public ObjectAnimator accessibilityAccentAnimator;
    public ObjectAnimator accessibilityAccentDarkAnimator;
    public ObjectAnimator accessibilityPrimaryAnimator;
    public ObjectAnimator accessibilityPrimaryOpaqueAnimator;
    /**
     * The overlay button's granted pair fades between colorPrimaryLight and
     * colorPrimaryLightDepressed, while the accessibility button's granted pair uses colorPrimary
     * and colorPrimaryOpaque.
     */
    public ObjectAnimator overlayAccentAnimator;
    public ObjectAnimator overlayAccentDarkAnimator;
    public ObjectAnimator overlayPrimaryLightAnimator;
    public ObjectAnimator overlayPrimaryLightDepressedAnimator;

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Lifecycle results and EventBus events both go through handleActivityResult, which
        // ignores resultCode and data and re-reads the permission from system settings, so a
        // settings screen left with Back still gives the right button state.
        handleActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inject this fragment's fields
        final AppComponentImpl appComponent = ((MykiApp) requireContext().getApplicationContext()).appComponent;
        // Preconditions.checkNotNullFromComponent throws if the component returns null, so
        // onViewCreated and onDestroyView can call eventBus without a null check.
        eventBus = Preconditions.checkNotNullFromComponent(appComponent.getCoreComponent().eventBus());
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; container is still passed so the root's layout parameters resolve against it.
        return inflater.inflate(R.layout.app_auto_login_view, container, false);
    }

    // 100: overlay permission screen, 101: accessibility settings screen
    public final void handleActivityResult(final int requestCode, final int resultCode,
            final Intent data) {
        // Only 100 (overlay) and 101 (accessibility) are handled; any other request code changes
        // nothing. Example: returning from the overlay screen with the permission granted gives
        // request 100, canDrawOverlays true, the enabled styling, and the done screen only if the
        // accessibility service is also on.
        if (requestCode == 100) {
            final Bundle bundle = new Bundle();
            // The permission is queried directly; resultCode plays no part in the outcome.
            if (Settings.canDrawOverlays(requireContext())) {
                bundle.putBoolean("status", true);
                // Same styling as the initial state in onViewCreated; keep the two in sync.
                overlayBtn.setBackground(
                        ContextCompat.getDrawable(requireContext(), R.drawable.rounded_rect_primary));
                overlayBtn.setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.snowWhiteTransparent));
                overlayBtn.setText(getString(R.string.overlay_enabled));
                // The done screen opens only when the other permission is already on too, so
                // whichever of the two grants comes last, in either order, triggers it.
                if (isAccessibilityServiceEnabled()) {
                    showFragment(new AppAutoLoginDoneFragment(), noRequestCode);
                }
            } else {
                bundle.putBoolean("status", false);
                // Denied or revoked: the button goes back to its call-to-action style, so a
                // permission turned off in settings shows as off on return.
                overlayBtn.setBackground(
                        ContextCompat.getDrawable(requireContext(), R.drawable.rounded_rect_green));
                overlayBtn.setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.white));
                overlayBtn.setText(getString(R.string.enable_overlay));
            }
        } else if (requestCode == 101) {
            final Bundle bundle = new Bundle();
            // Mirror of the overlay branch with the roles swapped: this checks the accessibility
            // service and needs overlay permission before opening the done screen.
            if (isAccessibilityServiceEnabled()) {
                bundle.putBoolean("status", true);
                accessibilityBtn.setBackground(
                        ContextCompat.getDrawable(requireContext(), R.drawable.rounded_rect_primary));
                accessibilityBtn.setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.snowWhiteTransparent));
                accessibilityBtn.setText(getString(R.string.accessibility_enabled));
                if (Settings.canDrawOverlays(requireContext())) {
                    showFragment(new AppAutoLoginDoneFragment(), noRequestCode);
                }
            } else {
                bundle.putBoolean("status", false);
                accessibilityBtn.setBackground(
                        ContextCompat.getDrawable(requireContext(), R.drawable.rounded_rect_green));
                accessibilityBtn.setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.white));
                accessibilityBtn.setText(getString(R.string.enable_accessibility));
            }
        }
    }

    @Override
    public final void onDestroyView() {
        // viewUnbinder is still null if onViewCreated never ran.
        if (viewUnbinder != null) {
            viewUnbinder.unbind();
        }
        AppLogger.info("Unregistering Event Bus");
        // Unregistering here pairs with the registration at the end of onViewCreated, so an
        // ActivityResultEvent can reach handleActivityResult only while the buttons are bound.
        eventBus.unregister(this);
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, because every line below dereferences overlayBtn or
        // accessibilityBtn, which stay null until the ViewBinding assigns them.
        viewUnbinder = ButterKnife.bind(this, view);
        // Initial styling comes from the live system state, so a permission granted elsewhere
        // shows as enabled as soon as the screen opens.
        if (Settings.canDrawOverlays(requireContext())) {
            overlayBtn.setBackground(
                    ContextCompat.getDrawable(requireContext(), R.drawable.rounded_rect_primary));
            overlayBtn.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.snowWhiteTransparent));
            overlayBtn.setText(getString(R.string.overlay_enabled));
        } else {
            overlayBtn.setBackground(
                    ContextCompat.getDrawable(requireContext(), R.drawable.rounded_rect_green));
            overlayBtn.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.white));
            overlayBtn.setText(getString(R.string.enable_overlay));
        }
        if (isAccessibilityServiceEnabled()) {
            accessibilityBtn.setBackground(
                    ContextCompat.getDrawable(requireContext(), R.drawable.rounded_rect_primary));
            accessibilityBtn.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.snowWhiteTransparent));
            accessibilityBtn.setText(getString(R.string.accessibility_enabled));
        } else {
            accessibilityBtn.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.rounded_rect_green));
            accessibilityBtn.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.white));
            accessibilityBtn.setText(getString(R.string.enable_accessibility));
        }
        // All eight animators below share one recipe: an int animation between two color resources
        // over 150 ms, a DecelerateInterpolator with factor 2.0 and an ArgbEvaluator. With factor
        // 2 the eased fraction is 1 - (1 - t)^4, so at t = 0.5 the color is already 93.75% of the
        // way to its end color.
        accessibilityAccentAnimator = ObjectAnimator.ofInt(accessibilityBtn, "backgroundTint",
                ContextCompat.getColor(requireContext(),
                        R.color.colorAccent),
                ContextCompat.getColor(requireContext(), R.color.colorAccentDark)).setDuration(150);
        accessibilityAccentAnimator.setInterpolator(new DecelerateInterpolator(2.0F));
        // ArgbEvaluator blends alpha, red, green and blue separately; plain int interpolation of
        // the packed color would pass through unrelated hues.
        accessibilityAccentAnimator.setEvaluator(new ArgbEvaluator());
        // The listener writes each frame's color straight to the background and keeps the text
        // white; the other seven listeners do the same for their own button.
        accessibilityAccentAnimator.addUpdateListener(animation -> {
            final int color = (int) animation.getAnimatedValue();
            accessibilityBtn.setBackgroundColor(color);
            accessibilityBtn.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.white));
        });
        // Reverse of the animator above, from colorAccentDark back to colorAccent; the touch
        // handler runs it on release while the service is off.
        accessibilityAccentDarkAnimator = ObjectAnimator.ofInt(accessibilityBtn, "backgroundTint",
                ContextCompat.getColor(requireContext(),
                                R.color.colorAccentDark),
                ContextCompat.getColor(requireContext(), R.color.colorAccent)).setDuration(150);
        accessibilityAccentDarkAnimator.setInterpolator(new DecelerateInterpolator(2.0F));
        accessibilityAccentDarkAnimator.setEvaluator(new ArgbEvaluator());
        accessibilityAccentDarkAnimator.addUpdateListener(animation -> {
            final int color = (int) animation.getAnimatedValue();
            accessibilityBtn.setBackgroundColor(color);
            accessibilityBtn.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.white));
        });
        // Granted-state pair: colorPrimary to colorPrimaryOpaque on press, then the next animator
        // runs back on release.
        accessibilityPrimaryAnimator = ObjectAnimator.ofInt(accessibilityBtn, "backgroundTint",
                ContextCompat.getColor(requireContext(),
                        R.color.colorPrimary),
                ContextCompat.getColor(requireContext(), R.color.colorPrimaryOpaque)).setDuration(150);
        accessibilityPrimaryAnimator.setInterpolator(new DecelerateInterpolator(2.0F));
        accessibilityPrimaryAnimator.setEvaluator(new ArgbEvaluator());
        accessibilityPrimaryAnimator.addUpdateListener(animation -> {
            final int color = (int) animation.getAnimatedValue();
            accessibilityBtn.setBackgroundColor(color);
            accessibilityBtn.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.white));
        });
        accessibilityPrimaryOpaqueAnimator = ObjectAnimator.ofInt(accessibilityBtn,
                "backgroundTint",
                ContextCompat.getColor(requireContext(),
                                R.color.colorPrimaryOpaque),
                ContextCompat.getColor(requireContext(), R.color.colorPrimary)).setDuration(150);
        accessibilityPrimaryOpaqueAnimator.setInterpolator(new DecelerateInterpolator(2.0F));
        accessibilityPrimaryOpaqueAnimator.setEvaluator(new ArgbEvaluator());
        accessibilityPrimaryOpaqueAnimator.addUpdateListener(animation -> {
            final int color = (int) animation.getAnimatedValue();
            accessibilityBtn.setBackgroundColor(color);
            accessibilityBtn.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.white));
        });
        // Overlay button's not-granted pair, with the same colors as the accessibility accent pair
        // but bound to overlayBtn.
        overlayAccentAnimator = ObjectAnimator.ofInt(overlayBtn, "backgroundTint",
                ContextCompat.getColor(requireContext(),
                        R.color.colorAccent),
                ContextCompat.getColor(requireContext(), R.color.colorAccentDark)).setDuration(150);
        overlayAccentAnimator.setInterpolator(new DecelerateInterpolator(2.0F));
        overlayAccentAnimator.setEvaluator(new ArgbEvaluator());
        overlayAccentAnimator.addUpdateListener(animation -> {
            final int color = (int) animation.getAnimatedValue();
            overlayBtn.setBackgroundColor(color);
            overlayBtn.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.white));
        });
        overlayAccentDarkAnimator = ObjectAnimator.ofInt(overlayBtn, "backgroundTint",
                ContextCompat.getColor(requireContext(),
                                R.color.colorAccentDark),
                ContextCompat.getColor(requireContext(), R.color.colorAccent)).setDuration(150);
        overlayAccentDarkAnimator.setInterpolator(new DecelerateInterpolator(2.0F));
        overlayAccentDarkAnimator.setEvaluator(new ArgbEvaluator());
        overlayAccentDarkAnimator.addUpdateListener(animation -> {
            final int color = (int) animation.getAnimatedValue();
            overlayBtn.setBackgroundColor(color);
            overlayBtn.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.white));
        });

        // Overlay button's granted pair: this one runs on press and the reverse animator below
        // runs on release.
        overlayPrimaryLightAnimator = ObjectAnimator.ofInt(overlayBtn, "backgroundTint",
                ContextCompat.getColor(requireContext(),
                        R.color.colorPrimaryLight),
                ContextCompat.getColor(requireContext(), R.color.colorPrimaryLightDepressed)).setDuration(150);
        overlayPrimaryLightAnimator.setInterpolator(new DecelerateInterpolator(2.0F));
        overlayPrimaryLightAnimator.setEvaluator(new ArgbEvaluator());
        overlayPrimaryLightAnimator.addUpdateListener(animation -> {
            final int color = (int) animation.getAnimatedValue();
            overlayBtn.setBackgroundColor(color);
            overlayBtn.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.white));
        });

        overlayPrimaryLightDepressedAnimator = ObjectAnimator
                .ofInt(overlayBtn, "backgroundTint",
                        ContextCompat.getColor(requireContext(),
                                        R.color.colorPrimaryLightDepressed),
                        ContextCompat.getColor(requireContext(), R.color.colorPrimaryLight))
                .setDuration(150);
        overlayPrimaryLightDepressedAnimator.setInterpolator(new DecelerateInterpolator(2.0F));
        overlayPrimaryLightDepressedAnimator.setEvaluator(new ArgbEvaluator());
        overlayPrimaryLightDepressedAnimator.addUpdateListener(animation -> {
            final int color = (int) animation.getAnimatedValue();
            overlayBtn.setBackgroundColor(color);
            overlayBtn.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.white));
        });
        AppLogger.info("Registering Event Bus");
        // The isRegistered check avoids the exception EventBus throws when the same subscriber
        // registers twice, for example if onViewCreated runs again on this instance.
        if (!eventBus.isRegistered(this)) {
            eventBus.register((this));
        }
    }

    @OnClick(R.id.app_auto_login_enable_accessibility_btn)
    public void onAccessibilityClick() {
        // The flag is set only when the host is a MainActivity; other hosts get no flag.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setSuppressAutoLock(true);
        }
        // Request code 101 routes the return to the accessibility branch of handleActivityResult;
        // the intent opens the system's general accessibility settings list.
        startActivityForResult(
                new Intent(android.provider.Settings.ACTION_ACCESSIBILITY_SETTINGS),
                101);
    }

    @OnTouch(R.id.app_auto_login_enable_accessibility_btn)
    public boolean onAccessibilityTouch(View v, MotionEvent event) {
        // Handles press feedback only. ACTION_DOWN shrinks the button to 95% over 150 ms and
        // starts the press animator of the pair for the current service state; ACTION_UP and
        // ACTION_CANCEL grow it back and start the matching release animator. Other actions, such
        // as ACTION_MOVE, do nothing.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.animate().scaleX(0.95F).setDuration(150).start();
                v.animate().scaleY(0.95F).setDuration(150).start();
                // The state is re-read on every touch, so the animation colors follow a permission
                // changed while this screen was open, even before the label is refreshed.
                if (isAccessibilityServiceEnabled()) {
                    accessibilityPrimaryAnimator.start();
                    // The three other animators are cancelled so that only one listener writes the
                    // background at a time; otherwise two listeners would overwrite each other on
                    // every frame.
                    accessibilityPrimaryOpaqueAnimator.cancel();
                    accessibilityAccentAnimator.cancel();
                    accessibilityAccentDarkAnimator.cancel();
                } else {
                    accessibilityPrimaryAnimator.cancel();
                    accessibilityPrimaryOpaqueAnimator.cancel();
                    accessibilityAccentAnimator.start();
                    accessibilityAccentDarkAnimator.cancel();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Cancels any unfinished shrink before the grow-back starts, so the button scales
                // up from its current size.
                v.animate().cancel();
                v.animate().scaleX(1.0F).setDuration(150)
                        .setInterpolator(new DecelerateInterpolator()).start();
                v.animate().scaleY(1.0F).setDuration(150)
                        .setInterpolator(new DecelerateInterpolator()).start();
                if (isAccessibilityServiceEnabled()) {
                    accessibilityPrimaryAnimator.cancel();
                    accessibilityPrimaryOpaqueAnimator.start();
                    accessibilityAccentAnimator.cancel();
                    accessibilityAccentDarkAnimator.cancel();
                } else {
                    accessibilityPrimaryAnimator.cancel();
                    accessibilityPrimaryOpaqueAnimator.cancel();
                    accessibilityAccentAnimator.cancel();
                    accessibilityAccentDarkAnimator.start();
                }
                break;
        }
        // Returning false leaves the event unconsumed, so the view still handles it and the click
        // listener fires onAccessibilityClick on release.
        return false;
    }

    @Subscribe
    public void onActivityResultEvent(final ActivityResultEvent event) {
        // Subscribed with EventBus's default thread mode, so this runs on the posting thread;
        // handleActivityResult changes views, which requires the main thread.
        Timber.d("<--- Event %s", event.toString());
        // Same entry point as onActivityResult, for results that arrive as events instead of being
        // delivered to this fragment.
        handleActivityResult(event.getRequestCode(), event.getResultCode(), event.getData());
    }

    @OnClick(R.id.app_auto_login_done_btn)
    public void onCancelClick() {
        // Leaves this screen by popping the parent fragment manager's back stack; the pop is
        // queued rather than run at once.
        getParentFragmentManager().popBackStack();
    }

    @OnClick(R.id.app_auto_login_enable_overlay_btn)
    public void onOverlayClick() {
        // Same auto-lock suppression as onAccessibilityClick, applied only when the host is a
        // MainActivity.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setSuppressAutoLock(true);
        }
        // The package: URI narrows the overlay screen to this app's own entry; request code 100
        // routes the return to the overlay branch of handleActivityResult.
        startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + requireContext().getPackageName())), 100);
    }

    @OnTouch(R.id.app_auto_login_enable_overlay_btn)
    public boolean onOverlayTouch(View v, MotionEvent event) {
        // Same press and release scheme as onAccessibilityTouch, with canDrawOverlays choosing
        // between the primary-light pair and the accent pair.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.animate().scaleX(0.95F).setDuration(150).start();
                v.animate().scaleY(0.95F).setDuration(150).start();
                if (Settings.canDrawOverlays(requireContext())) {
                    overlayPrimaryLightAnimator.start();
                    overlayPrimaryLightDepressedAnimator.cancel();
                    overlayAccentAnimator.cancel();
                    overlayAccentDarkAnimator.cancel();
                } else {
                    overlayPrimaryLightAnimator.cancel();
                    overlayPrimaryLightDepressedAnimator.cancel();
                    overlayAccentAnimator.start();
                    overlayAccentDarkAnimator.cancel();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                v.animate().cancel();
                v.animate().scaleX(1.0F).setDuration(150)
                        .setInterpolator(new DecelerateInterpolator()).start();
                v.animate().scaleY(1.0F).setDuration(150)
                        .setInterpolator(new DecelerateInterpolator()).start();
                // Checked again on release, so if the permission changed during the touch, the
                // release animator can come from the other pair than the press animator.
                if (Settings.canDrawOverlays(requireContext())) {
                    overlayPrimaryLightAnimator.cancel();
                    overlayPrimaryLightDepressedAnimator.start();
                    overlayAccentAnimator.cancel();
                    overlayAccentDarkAnimator.cancel();
                } else {
                    overlayPrimaryLightAnimator.cancel();
                    overlayPrimaryLightDepressedAnimator.cancel();
                    overlayAccentAnimator.cancel();
                    overlayAccentDarkAnimator.start();
                }
                break;
        }
        // Returns false so onOverlayClick still fires.
        return false;
    }

    /**
     * Checks whether the app's accessibility service is enabled in the system settings.
     */
    public final boolean isAccessibilityServiceEnabled() {
        // The expected entry is the package name, a slash, then the canonical name of
        // AutofillFlags; for example, package a.b with class a.b.C gives "a.b/a.b.C".
        final String service =
                requireContext().getPackageName() + "/" + AutofillFlags.class.getCanonicalName();
        // Defaults to 0, so a missing setting counts as disabled and the method returns false.
        int accessibilityEnabled = 0;
        try {
            // getInt throws SettingNotFoundException when the setting does not exist; the catch
            // logs it and keeps the 0 default.
            accessibilityEnabled = Settings.Secure.getInt(
                    requireContext().getApplicationContext()
                            .getContentResolver(),
                    Settings.Secure.ACCESSIBILITY_ENABLED);
            AppLogger
                    .debug("accessibilityEnabled = %d", accessibilityEnabled);
        } catch (final Settings.SettingNotFoundException e) {
            AppLogger.error(
                    "error AppAutoLoginActionFragment::isAccessibilitySettingsOn",
                    e);
        }

        // ENABLED_ACCESSIBILITY_SERVICES is a colon-separated list of component names, hence the
        // ':' splitter; "x/x.A:y/y.B" yields "x/x.A" and then "y/y.B".
        final TextUtils.SimpleStringSplitter mStringColonSplitter =
                new TextUtils.SimpleStringSplitter(':');

        // Only the exact value 1 means the master switch is on; for any other value the services
        // list is never read.
        if (accessibilityEnabled == 1) {
            AppLogger.debug(
                    "***ACCESSIBILITY IS ENABLED*** -----------------");
            final String settingValue = Settings.Secure.getString(
                    requireContext().getApplicationContext()
                            .getContentResolver(),
                    Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
            // getString returns null when the setting is absent, and that case ends in false.
            if (settingValue != null) {
                mStringColonSplitter.setString(settingValue);
                while (mStringColonSplitter.hasNext()) {
                    final String accessibilityService = mStringColonSplitter.next();
                    AppLogger.debug(
                            "-------------- > accessibilityService ::  " +
                                    "%s",
                            accessibilityService + " " + service);
                    // Each entry is matched without regard to case; the first match returns true,
                    // and if nothing in the list matches, control falls through to false.
                    if (accessibilityService.equalsIgnoreCase(service)) {
                        AppLogger.debug(
                                "We've found the correct setting - accessibility is switched on!");
                        return true;
                    }
                }
            }
        } else {
            AppLogger.debug("***ACCESSIBILITY IS DISABLED***");
        }

        return false;
    }

}
