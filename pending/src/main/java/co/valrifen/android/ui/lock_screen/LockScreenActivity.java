/*
 * Hosts the lock screen by wrapping the inflated base layout with the main view modifier and
 * placing a LockScreenFragment in the main_content container. Dependencies are read directly from
 * the application's component instead of being injected. The fragment is added only on a fresh
 * start. The native-login variant is used only when both the intent extra and the autoLoginStep1
 * preference are set, and that preference is cleared right after.
 */
package co.valrifen.android.ui.lock_screen;

import android.os.Bundle;

import co.valrifen.android.MykiApp;

import com.jumpcloud.pwm.android.R;

import dagger.internal.Preconditions;

import base.BaseActivity;
import base.ViewModifier;

import component.AppComponent;

import modules.MainViewModifierProvider;

import preferences.AppPreferences;

import javax.inject.Inject;
import javax.inject.Named;

public class LockScreenActivity extends BaseActivity {

  @Inject @Named("main_activity_view_modifier") public ViewModifier viewModifier;
  @Inject public AppPreferences preferenceStore;
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AppComponent appComponent = MykiApp.get(this).appComponent;
    Preconditions.checkNotNullFromComponent(appComponent.coreComponent.appPreferences());
    viewModifier = MainViewModifierProvider.provide(appComponent.mainModule);
    preferenceStore = Preconditions.checkNotNullFromComponent(appComponent.coreComponent.appPreferences());
    setContentView(viewModifier.modify(getLayoutInflater().inflate(R.layout.base_view, null)));
    // Skipped when savedInstanceState is non-null, so recreating the activity does not add a
    // second fragment on top of the restored one.
    if (savedInstanceState == null) {
      if(getIntent().getBooleanExtra("co.valrifen.android.native_login", false)
          && preferenceStore.sharedPreferences.getBoolean("autoLoginStep1", false)){
        androidx.fragment.app.b_2 transaction = new androidx.fragment.app.b_2(R());
        transaction.f(R.id.main_content, LockScreenFragment.newInstance(getIntent().getBooleanExtra("co.valrifen.android.previous_session", false), getIntent().getBooleanExtra("co.valrifen.android.native_login", false)), null);
        transaction.i();
        // Clearing the flag makes the native-login path one-shot: a later launch with the same
        // extra takes the else branch and passes nativeLogin as false.
        preferenceStore.setAutoLoginStep1(false);
      } else{
        androidx.fragment.app.b_2 transaction = new androidx.fragment.app.b_2(R());
        transaction.f(
                R.id.main_content,
                LockScreenFragment.newInstance(getIntent().getBooleanExtra("co.valrifen.android.previous_session", false), false), null);
        transaction.i();
      }
    }
  }

  /**
   * Left empty so the back key cannot dismiss the lock screen.
   */
  @Override
  public final void onBackPressed() {}


}
