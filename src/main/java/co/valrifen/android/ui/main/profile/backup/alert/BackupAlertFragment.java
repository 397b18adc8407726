/*
 * Shows a backup prompt with three buttons. The main button opens the extension onboarding screen,
 * one stores a preference so the prompt is not shown again and then goes back, and one just goes
 * back. ButterKnife binds the views and handlers in onViewCreated and releases them in
 * onDestroyView, so the bound button, the listeners and both tint animators exist only between
 * those two calls. Touching the main button shrinks it and darkens its tint, and lifting the
 * finger restores both. The touch handler returns false, so the normal click still reaches
 * onBackup.
 */
package co.valrifen.android.ui.main.profile.backup.alert;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;

import androidx.annotation.Nullable;

import backup.SettingsStore;

import base.BaseActivity;
import base.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;
import butterknife.Unbinder;

import co.valrifen.android.MykiApp;
import app.pairing.ExtensionOnboardingFragment;

import com.jumpcloud.pwm.android.R;

import androidx.core.content.ContextCompat;

import dagger.internal.Preconditions;

import app.di2.AppComponentImpl;

import javax.inject.Inject;

import app.preferences.UserPreferences;

public class BackupAlertFragment extends BaseFragment {

  public static final int REQUEST_CODE = 0;

  @BindView(R.id.backup_alert_backup_btn) public Button backupButton;

  /**
   * Assigned by hand in onCreate, not by an injector; onNeverShowClick reaches the shared
   * preferences through this store.
   */
  @Inject public SettingsStore settingsStore;

  public Unbinder unbinder;
  /**
   * Tint animators built in onViewCreated: press goes from accent to dark accent and release goes
   * back; starting one cancels the other, so only one drives the tint at a time.
   */
  public ObjectAnimator pressAnimator;
  public ObjectAnimator releaseAnimator;

  @Override
  public void onCreate(@Nullable final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Member injection as built by the app component
    final AppComponentImpl appComponent = ((MykiApp) requireContext().getApplicationContext()).appComponent;
    final ModuleStub moduleStub = new ModuleStub();
    Preconditions.checkNotNull(moduleStub);
    // The Dagger precondition throws at once if the component yields null, instead of building a
    // store around a null preferences object.
    final UserPreferences appPreferences =
      Preconditions.checkNotNullFromComponent(appComponent.userPreferences());
    settingsStore = Preconditions.checkNotNullFromProvides(new SettingsStore(appPreferences));
  }

  @Override
  public View onCreateView(
    final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    return inflater.inflate(R.layout.backup_alert_view, container, false);
  }

  @Override
  public void onDestroyView() {
    // Null when onViewCreated never ran, so there are no bindings or animators to release.
    if (pressAnimator != null) {
      // The update listeners read backupButton, so both animators are cancelled before unbind sets
      // that field to null.
      pressAnimator.cancel();
    }
    if (releaseAnimator != null) {
      releaseAnimator.cancel();
    }
    if (unbinder != null) {
      unbinder.unbind();
    }
    super.onDestroyView();
  }

  @Override
  public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Binding has to come first, because the animators built below capture backupButton, which
    // stays null until bind fills it.
    unbinder = ButterKnife.bind(this, view);

    pressAnimator = ObjectAnimator
      .ofInt(backupButton,
        "backgroundTint",
        ContextCompat.getColor(requireContext(), R.color.colorAccent),
        ContextCompat.getColor(requireContext(), R.color.colorAccentDark))
      .setDuration(150L);
    // A factor of 2 gives 1 - (1 - t)^4. Halfway through the 150 ms (t = 0.5), the colour is
    // already 0.9375 of the way to dark accent.
    pressAnimator.setInterpolator(new DecelerateInterpolator(2.0f));
    // Blends alpha, red, green and blue separately; interpolating the packed int directly would
    // pass through unrelated colours.
    pressAnimator.setEvaluator(new ArgbEvaluator());
    // Each frame applies the animated colour int through setBackgroundTintList as a single-colour
    // state list.
    pressAnimator.addUpdateListener(animation ->
      backupButton.setBackgroundTintList(ColorStateList.valueOf((int) animation.getAnimatedValue())));

    releaseAnimator = ObjectAnimator
      .ofInt(backupButton,
        "backgroundTint",
        ContextCompat.getColor(requireContext(), R.color.colorAccentDark),
        ContextCompat.getColor(requireContext(), R.color.colorAccent))
      .setDuration(150L);
    releaseAnimator.setInterpolator(new DecelerateInterpolator(2.0f));
    releaseAnimator.setEvaluator(new ArgbEvaluator());
    releaseAnimator.addUpdateListener(animation ->
      backupButton.setBackgroundTintList(ColorStateList.valueOf((int) animation.getAnimatedValue())));
  }

  @SuppressLint("ClickableViewAccessibility")
  @OnTouch({R.id.backup_alert_backup_btn})
  public boolean buttonsTouched(final Button button, final MotionEvent event) {
    // Only DOWN, UP and CANCEL animate; every other action leaves the button as
    // it is.
    switch (event.getAction()) {
      // Both scale calls go through the button's one ViewPropertyAnimator, shrinking it to 95% of
      // full size over 150 ms.
      case MotionEvent.ACTION_DOWN:
        button
          .animate()
          .scaleX(0.95f)
          .setDuration(150L)
          .start();
        button
          .animate()
          .scaleY(0.95f)
          .setDuration(150L)
          .start();
        // The press animator always starts from the accent colour. Cancelling release stops a
        // release still running from a quick earlier tap, so the two never fight over the tint.
        pressAnimator.start();
        releaseAnimator.cancel();
        // Returning false leaves the event to the button itself, so its own click handling still
        // runs and fires onBackup on release.
        return false;
      // CANCEL is handled like UP, so a touch taken over by a parent still restores full size and
      // the accent tint.
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP:
        // Cancelling first drops any shrink still in progress, so the grow back to scale 1 starts
        // from the current size.
        button
          .animate()
          .cancel();
        button
          .animate()
          .scaleX(1f)
          .setDuration(150L)
          .setInterpolator(new DecelerateInterpolator())
          .start();
        button
          .animate()
          .scaleY(1f)
          .setDuration(150L)
          .setInterpolator(new DecelerateInterpolator())
          .start();
        releaseAnimator.start();
        pressAnimator.cancel();
        return false;
      default:
        return false;
    }
  }

  @OnClick(R.id.backup_alert_backup_btn)
  public void onBackup() {
    showFragment(new ExtensionOnboardingFragment(), 0);
  }

  @OnClick(R.id.backup_alert_never_show_btn)
  public void onNeverShowClick() {
    // Writes false under "backupAlert". apply changes the in-memory preferences at once and saves
    // to disk in the background.
    settingsStore.appPreferences.sharedPreferences.edit().putBoolean("backupAlert", false).apply();

    // When no base activity is returned, the back navigation is skipped and the preference write
    // above still stands.
    final BaseActivity activity = getBaseActivity();
    if (activity != null) {
      activity.onBackPressed();
    }
  }

  @OnClick(R.id.backup_alert_skip_btn)
  public void onSkip() {
    final BaseActivity activity = getBaseActivity();
    if (activity != null) {
      activity.onBackPressed();
    }
  }

  public static final class ModuleStub {

  }
}
