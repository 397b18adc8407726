/*
 * Hosts the account search screen, wrapping the inflated base_view in an injected view modifier
 * before it becomes the content view. On a fresh launch it puts a search fragment into
 * main_content in one of two modes: the autofill mode when the intent carries the autofill extra,
 * or the auto-login mode when the stored autoLoginStep2 flag is set. If neither applies, it opens
 * MainActivity instead. The activity finishes on back press and whenever it pauses, so it ends as
 * soon as the user leaves it.
 */
package co.valrifen.android.native_login.search_accounts;

import android.content.Intent;
import android.os.Bundle;

import co.valrifen.android.MykiApp;
import co.valrifen.android.ui.main.MainActivity;

import com.jumpcloud.pwm.android.R;

import dagger.internal.Preconditions;

import base.BaseActivity;
import f3.ViewModifier;

import j3.ViewModifierProvider;

import u2.AppComponent;

import yi.AppPreferences;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Hosts the account search screen used by the autofill and auto-login flows.
 */

public class SearchAccountsActivity extends BaseActivity {

  @Inject
  @Named("main_activity_view_modifier")
  public ViewModifier viewModifier;
  @Inject
  public AppPreferences appSettings;

  @Override
  public final void onBackPressed() {
    super.onBackPressed();
    finish();
  }

  @Override
  public final void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Fields are filled by hand from the app component rather than by an injector. The settings()
    // and eventBus() results on the next lines are only null-checked and then discarded.
    final AppComponent appComponent = MykiApp.getAppComponent(this).component;
    Preconditions.checkNotNullFromComponent(appComponent.appModule.settings());
    viewModifier = ViewModifierProvider.provide(appComponent.baseModule);
    Preconditions.checkNotNullFromComponent(appComponent.appModule.eventBus());
    this.appSettings = Preconditions.checkNotNullFromComponent(appComponent.appModule.settings());

    setContentView(viewModifier.apply(getLayoutInflater().inflate(R.layout.base_view, null)));

    // On recreation the fragment manager restores the fragment already in main_content, so
    // replacing only on a fresh launch avoids building a second one.
    if (savedInstanceState == null) {
      // The autofill extra is checked first, so an intent carrying it opens the autofill mode even
      // while autoLoginStep2 is stored as true.
      if (getIntent().getBooleanExtra("co.valrifen.android.is_o_auto_fill", false)) {
        getSupportFragmentManager().beginTransaction().replace(R.id.main_content,
          SearchAccountsFragment
            .newInstance(getIntent().getStringExtra("co.valrifen.android.query"), false, true)).commit();
      } else if (appSettings.preferences.getBoolean("autoLoginStep2", false)) {
        getSupportFragmentManager().beginTransaction().replace(R.id.main_content,
          SearchAccountsFragment
            .newInstance(getIntent().getStringExtra("co.valrifen.android.query"), true, false)).commit();
        // The flag is cleared only after the fragment is committed, so one setting of
        // autoLoginStep2 yields one auto-login search screen.
        appSettings.setAutoLoginStep2(false);
      } else {
        startActivity(new Intent(this, MainActivity.class));
      }
    }
  }

  @Override
  public final void onPause() {
    super.onPause();

    // Finishing on every pause, and not only on back, means opening MainActivity or any other
    // screen ends this activity.
    finish();
  }
}
