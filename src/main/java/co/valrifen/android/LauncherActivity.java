package co.valrifen.android;

import security.RootChecker;

import presentation.DeviceIntegrity;

import base.HostActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import co.valrifen.android.ui.splash.SplashActivity;

/**
 * LauncherActivity conditionally loads {@link RootDetectedActivity} or {@link SplashActivity}
 * based on whether the device checks report a rooted device or not.
 */

public class LauncherActivity extends HostActivity {

  @Override
  public final void onCreate(final Bundle savedInstanceState) {
    // requestWindowFeature must run before any content is added, so it comes before
    // super.onCreate.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    super.onCreate(savedInstanceState);
    getWindow()
        .setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                  WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

    // A positive result from either check routes to RootDetectedActivity; finish() on both paths
    // keeps this launcher out of the back stack.
    if (RootChecker.isRooted() || DeviceIntegrity.isCompromised()) {
      startActivity(new Intent(this, RootDetectedActivity.class));
      finish();
    } else {
      startActivity(new Intent(this, SplashActivity.class));
      finish();
    }
  }
}
