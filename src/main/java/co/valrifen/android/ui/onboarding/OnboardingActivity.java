/*
 * Starts the onboarding screen. It enqueues background work for MykiJobIntentService and shows a
 * drawer-based layout. On first creation it also places an ExtensionOnboardingFragment, flagged
 * for extension onboarding, into the frame layout.
 */
package co.valrifen.android.ui.onboarding;

import layouts.CategoriesViewModel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import app.pairing.ExtensionOnboardingFragment;
import app.preferences.UserPreferences;

import co.valrifen.android.MykiApp;
import co.valrifen.android.MykiJobIntentService;
import co.valrifen.android.R;

import dagger.internal.Preconditions;

import androidx.core.app.JobIntentService;

import base.HostActivity;

public class OnboardingActivity extends HostActivity {
  public static final int DEFAULT_CODE;

  static {
    DEFAULT_CODE = 0;
  }

  @SuppressLint("InflateParams")
  @Override
  public final void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    getApplicationContext();
    UserPreferences userPreferences = Preconditions.checkNotNullFromComponent(
            ((MykiApp) getApplicationContext()).appComponent.userPreferences());

    getApplicationContext();
    Context applicationContext = ((MykiApp) getApplicationContext()).getApplicationContext();
    // Job id 1001 must stay the same for every enqueue of this service class, as JobIntentService
    // requires one id per service.
    JobIntentService.enqueueWork(
            applicationContext,
            MykiJobIntentService.class,
            1001,
            new Intent(applicationContext, MykiJobIntentService.class));


    // Configure UI
    DrawerLayout actionBarDrawerLayout = CategoriesViewModel.inflate(getLayoutInflater()).root;
    // The drawer is set up on the inflated root before that root becomes the content view.
    setupDrawer(actionBarDrawerLayout);
    setContentView(actionBarDrawerLayout);

    // Initial fragment
    if (savedInstanceState == null) {
      // The fragment is added only when there is no saved state. After recreation the fragment
      // manager restores the existing fragment, and replacing it again would discard its state.
      FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
      Fragment pairFragment = new ExtensionOnboardingFragment();
      Bundle arguments = new Bundle();
      arguments.putBoolean("co.valrifen.android.extension_onboarding", true);
      pairFragment.setArguments(arguments);
      fragmentTransaction.replace(R.id.frame_layout, pairFragment, null);
      fragmentTransaction.commit();
    }
  }
}
